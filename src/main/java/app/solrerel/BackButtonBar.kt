/*
 * Draws a full-size Box holding NoImageFoundContent and, above it, a transparent top bar whose
 * back icon calls onBack. A Box draws later children over earlier ones, which is what puts the bar
 * on top. The box node is inserted on first composition and reused afterwards, and both children
 * get flag bits from switch.
 */
package app.solrerel

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import app.selvador.ConfirmInfoNoImageFound
import app.ui.toolbar.TopBarWithResTitle
import com.dorlalin.R
import kotlin.jvm.functions.Function2

/**
 * Renders the no-image content with a back button on top.
 */
class BackButtonBar(
    val stateInfo: ConfirmInfoNoImageFound?,
    val switch: Int,
    val onBack: () -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when changed masked by 0xB is 2 and the composer permits skipping; otherwise
        // the box is composed again.
        if ((changed and 0xB != 2 || composer.skipping.not())) {
            val modifier = Modifier.fillMaxSize()
            // Box layout node
            composer.startReplaceableGroup(733328855)
            // Both children start at the top-start corner, and false stops the box from forcing
            // its minimum size onto them.
            val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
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
            // A new node is created only while inserting; recomposition reuses the one already in
            // place.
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
            // Must stay before the top bar, or the content would be drawn over the back button;
            // switch and 0xE passes only bits 1 to 3 of switch.
            NoImageFoundContent(stateInfo, composer, switch and 0xE or 0)
            // The top bar below receives 0xc00c30 plus bits 7 to 9 of switch moved into bits 28 to
            // 30; switch 0x80 gives 0x10c00c30.
            val buttonModifier = androidx.activity.t_2.c0(Modifier)
            // The back button modifier is adjusted when the layout is right-to-left
            TopBarWithResTitle(
                if (androidx.constraintlayout.widget.i_2.j0(composer)) androidx.activity.t_2.M(buttonModifier) else buttonModifier,
                null,
                null,
                Color.Transparent,
                0.0f,
                R.drawable.ic_back_button,
                null,
                false,
                null,
                onBack,
                composer,
                0xc00c30 or (switch shl 21 and 0x70000000),
                340
            )
            com.google.android.gms.common.api.internal.a_2.f(composer)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
