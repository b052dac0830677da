/*
 * Draws the body of the scanning screen: a full-size Box, padded at the bottom by the Scaffold's
 * inner padding, that holds JalreNexScanningLottie whenever state.scanningScreenItem is set. The
 * Box node is built step by step through the composer, so the group starts, the node creation or
 * reuse and the property updates must keep their order. The animation's next-screen callback is
 * SetTimestampAction on the view model; its finished callback does nothing.
 */
package app.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.model.JalreNexScanningViewState
import app.onboarding3.BreachesRiskViewModel
import app.onboarding5.JalreNexScanningLottie

class ScanningScreenContent(
    val state: JalreNexScanningViewState,
    val viewModel: BreachesRiskViewModel
) : (PaddingValues, Composer, Int) -> Unit {

    override fun invoke(p1: PaddingValues, composer: Composer, p3: Int) {
        var v: Int
        // Only the PaddingValues argument is checked: when p3 carries nothing for it,
        // composer.changed picks 4 (changed) or 2 (same). Example: p3 = 16 with equal padding
        // gives v = 18, and 18 and 91 = 18, so the body is skipped if the composer allows it.
        if (p3 and 14 == 0) {
            v = if (composer.changed(p1)) 4 else 2
            v = p3 or v
        } else {
            v = p3
        }
        if (v and 91 != 18 || !composer.skipping) {
            val modifier = androidx.activity.t_2.M(Modifier.padding(bottom = p1.calculateBottomPadding()))
                .fillMaxSize()

            // Box layout node holding the scanning animation
            composer.startReplaceableGroup(733328855)
            // Top-start alignment without propagated minimum constraints, remembered so the policy
            // is not rebuilt on each pass.
            val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(LocalDensity) as Density
            val layoutDirection = composer.consume(LocalLayoutDirection) as LayoutDirection
            val viewConfiguration = composer.consume(LocalViewConfiguration) as ViewConfiguration
            val factory = ComposeUiNode.Constructor
            val materialize = materializerOf(modifier)
            // invalidApplier throws when the composer's applier is not an Applier, before any node
            // work begins.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // The first insertion creates the node; later passes reuse it. Updater then writes
            // measure policy, density and layout direction again, applying only the values that
            // changed.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(density, ComposeUiNode.SetDensity)
            Updater<ComposeUiNode>(composer).set(layoutDirection, ComposeUiNode.SetLayoutDirection)
            com.google.android.gms.common.api.internal.a_2.e(
                0,
                materialize,
                androidx.activity.r_2.b(composer, viewConfiguration, ComposeUiNode.SetViewConfiguration, composer),
                composer,
                2058660585
            )

            val scanningScreenItem = state.scanningScreenItem
            // Without an item the Box stays empty; the animation appears only once the state
            // supplies one.
            if (scanningScreenItem != null) {
                JalreNexScanningLottie(
                    item = scanningScreenItem,
                    showScanningV2 = state.showScanningV2,
                    onShowNextScreen = SetTimestampAction(viewModel),
                    onScanningFinished = NoOpAction2,
                    composer = composer,
                    3080
                )
            }
            com.google.android.gms.common.api.internal.a_2.f(composer)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
