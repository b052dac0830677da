/*
 * Renders the ValleBex summary step as a ValleBexSummaryScreen with the view state, the fragment's
 * view model and a callback that pops back with a result.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.model.ValleBexSummaryViewState
import app.ui.screens.ValleBexSummaryScreen
import com.dorlalin.ui.onboarding.v3.ValleBexSummaryFragment

internal class ValleBexSummaryContent(
        private val viewModel: ValleBexSummaryViewState,
        private val fragment: ValleBexSummaryFragment) {

    @Composable
    operator fun invoke() {
        // The done callback is remembered per fragment, so recompositions reuse one
        // ValleBexSummaryDone.
        ValleBexSummaryScreen(
                viewModel,
                fragment.viewModel,
                remember(fragment) { ValleBexSummaryDone(fragment) })
    }
}
