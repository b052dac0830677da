/*
 * Lays out a vertical Column, full width and at most 280 dp tall, holding one AddressCard per
 * address in list order. The column node is created on first composition and reused later. Its
 * density, layout direction and view configuration are read from the current composition. Every
 * card gets the same onImageClick callback and flag bits taken from switch.
 */
package app.solrerel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.dp
import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewAddress
import kotlin.jvm.functions.Function2

/**
 * Renders a list of addresses with dividers.
 */
class AddressListContent2(
    val items: List<GoogleStreetViewAddress>,
    val onImageClick: (GoogleStreetViewAddress) -> Unit,
    val switch: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless changed masked by 0xB equals 2 while the composer may skip; changed
        // 3 masks to 3, so the list is composed again.
        if ((changed and 0xB != 2 || composer.skipping.not())) {
            val modifier = androidx.constraintlayout.widget.i_2.K0(
                Modifier.fillMaxWidth(1.0f).wrapContentHeight().heightIn(0.dp, 280.dp),
                androidx.constraintlayout.widget.i_2.w0(composer)
            )
            // Column layout node
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val factory = ComposeUiNode.Constructor
            val content = materializerOf(modifier)
            if (composer.applier !is Applier<*>) {
                androidx.activity.s_2.D0()
            }
            composer.startReusableNode()
            // inserting is true only on first composition here, so the factory builds a node once
            // and later passes reuse it.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            androidx.activity.t_2.b0(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            androidx.activity.t_2.b0(composer, density, ComposeUiNode.SetDensity)
            androidx.activity.t_2.b0(composer, layoutDirection, ComposeUiNode.SetLayoutDirection)
            com.google.android.gms.common.api.internal.a_2.e(
                0,
                content,
                androidx.activity.r_2.b(composer, viewConfiguration, ComposeUiNode.SetViewConfiguration, composer),
                composer,
                2058660585
            )
            // For an empty list the loop never runs and an empty column is left.
            val size = items.size
            var index = 0
            while (index < size) {
                val item = items[index]
                // Three items give the cards true, true, false as their second argument; a single
                // item gets false.
                val isLastItem = index == size - 1
                // switch and 0x380 or 8 keeps bits 7 to 9 of switch and sets bit 3, so switch
                // 0x100 gives 0x108.
                AddressCard(item, !isLastItem, onImageClick, composer, switch and 0x380 or 8)
                index++
            }
            com.google.android.gms.common.api.internal.a_2.f(composer)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
