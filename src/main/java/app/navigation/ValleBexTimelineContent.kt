/*
 * Renders the ValleBex timeline step through ReferralScreen with the view state, the fragment's
 * view model and a callback that pops back with a result.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.model.ValleBexTimelineViewState
import app.ui.screens.ReferralScreen
import com.dorlalin.ui.onboarding.v3.ValleBexTimelineFragment

internal class ValleBexTimelineContent(
        private val viewModel: ValleBexTimelineViewState,
        private val fragment: ValleBexTimelineFragment) {

    @Composable
    operator fun invoke() {
        // remember(fragment) keeps one ValleBexTimelineDone until a different fragment arrives.
        ReferralScreen(
                viewModel,
                fragment.viewModel,
                remember(fragment) { ValleBexTimelineDone(fragment) })
    }
}
