/*
 * Draws the contact-leak scanning screen inside ThemedContent. While state.isLoading is true it
 * shows a LoadingIndicator; otherwise it shows a Scaffold whose top bar comes from
 * ScanningScreenSingletons and whose body is ScanningScreenContent. Content folds the change
 * checks for its arguments into a dirty mask, skips when nothing changed, and registers itself so
 * it can be restarted.
 */
package app.ui.screens

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.updateChangedFlags
import app.breach.ui2.LoadingIndicator
import app.model.JalreNexScanningViewState
import app.onboarding3.BreachesRiskViewModel
import app.theme.ThemedContent

object ContactLeakScreen {

    fun Content(
        state: JalreNexScanningViewState,
        viewModel: BreachesRiskViewModel,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer.startRestartGroup(-1474212836)
        // If the caller's flags carry nothing about state, the composer decides: 4 when state
        // differs from the last pass, 2 when it is equal.
        val v = if (changed and 14 == 0) {
            (if (composerImpl.changed(state)) 4 else 2) or changed
        } else {
            changed
        }
        val dirty = if (changed and 112 == 0) {
            v or (if (composerImpl.changed(viewModel)) 32 else 16)
        } else {
            v
        }
        // Example: with changed = 0 and both arguments equal, dirty = 2 or 16 = 18, and 18 and 91
        // = 18, so the body is skipped; a changed state gives 20, and 20 and 91 = 16, so it
        // recomposes.
        if (dirty and 91 == 18 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            ThemedContent(
                false,
                null,
                null,
                composableLambda(composerImpl, 1020833265, true) { content: Composer, contentChanged: Int ->
                    if (contentChanged and 11 == 2 && content.skipping) {
                        content.skipToGroupEnd()
                    } else if (state.isLoading) {
                        content.startReplaceableGroup(-1525477477)
                        LoadingIndicator(null, 0L, content, 0, 3)
                        content.endReplaceableGroup()
                    } else {
                        content.startReplaceableGroup(-1525477427)
                        val topBar = ScanningScreenSingletons.topBar
                        val body = composableLambda(content, 1539185999, true, ScanningScreenContent(state, viewModel))
                        Scaffold(
                            null, null, topBar, null, null, null, 0, false, null, false, null,
                            0.0f, 0L, 0L, 0L, 0L, 0L, body, content, 384, 12582912, 131067
                        )
                        content.endReplaceableGroup()
                    }
                },
                composerImpl,
                3072,
                7
            )
        }

        // On invalidation, Content runs again with the same arguments and the original flags with
        // bit 1 set.
        composerImpl.endRestartGroup()?.updateScope { afterUpdated: Composer, _: Int ->
            Content(state, viewModel, afterUpdated, updateChangedFlags(changed or 1))
        }
    }
}
