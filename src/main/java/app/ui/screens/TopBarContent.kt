/*
 * Draws the top area of an onboarding data-leak screen. A full-size Box holds the screen
 * background, a back-button app bar whose title slot is TopBarTitle, and, while
 * alertState.isLoading is true, a loading indicator in the accent colour. Back presses go to
 * onBackClick, and onNextClick and titleRes are handed to TopBarTitle. The Box node is assembled
 * step by step through the composer, so its group, node and property-update steps must keep their
 * order.
 */
package app.ui.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.material.Colors
import androidx.compose.material.LocalColors
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.breach.ui2.LoadingIndicator
import app.colors.accentColors
import onboarding.dataleak.OnboardingDataLeakNotificationsViewState
import app.ui.components.BackButtonAppBar
import com.dorlalin.R

class TopBarContent(
    val onBackClick: () -> Unit,
    val titleRes: Int,
    val alertState: OnboardingDataLeakNotificationsViewState,
    val onNextClick: () -> Unit
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, p2: Int) {
        if (p2 and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.fillMaxSize()
            // Copied to a local before the layout steps, then passed to the app bar as its back
            // action.
            val onBack = onBackClick

            // Box layout node holding background, app bar and progress indicator
            composer.startReplaceableGroup(733328855)
            val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(LocalDensity) as Density
            val layoutDirection = composer.consume(LocalLayoutDirection) as LayoutDirection
            val viewConfiguration = composer.consume(LocalViewConfiguration) as ViewConfiguration
            val factory = ComposeUiNode.Constructor
            val materialize = materializerOf(modifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // The first composition creates the Box node; later ones reuse it and rewrite only the
            // measure policy, density and layout direction values that changed.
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

            // Box children are drawn in order, so the background lies beneath the app bar and the
            // indicator lies above both.
            ScreenBackground(composer, 0)
            val appBarModifier = androidx.activity.t_2.c0(Modifier)
            // titleRes also enters the flags: titleRes shl 21 and 0x70000000 keeps only the bits
            // that land in that top range. Example: titleRes = 1 gives 0x200000 and 0x70000000 =
            // 0, leaving 0x6c00c30.
            BackButtonAppBar(
                if (androidx.constraintlayout.widget.i_2.j0(composer)) androidx.activity.t_2.M(appBarModifier) else appBarModifier,
                null,
                null,
                Color.f,
                0.0f,
                R.drawable.ic_back_button,
                null,
                false,
                composableLambda(composer, -304112074, true, TopBarTitle(onNextClick, titleRes)),
                onBack,
                composer,
                0x6c00c30 or (titleRes shl 21 and 0x70000000),
                84
            )
            // Only while alertState.isLoading is true is the indicator added; otherwise the Box
            // holds just the background and the app bar.
            if (alertState.isLoading) {
                LoadingIndicator(
                    null,
                    accentColors(composer.consume(LocalColors) as Colors, composer).accent,
                    composer,
                    0,
                    1
                )
            }
            com.google.android.gms.common.api.internal.a_2.f(composer)
        }
    }
}
