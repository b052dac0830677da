/*
 * Renders the demographic onboarding step as a DemographicScreen. It passes the view state, the
 * fragment's view model and a completion callback that pops back with a result.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.model.DemographicViewState
import app.ui.screens.DemographicScreen
import com.dorlalin.ui.onboarding.v3.DemographicFragment

internal class DemographicContent(
        private val viewModel: DemographicViewState,
        private val fragment: DemographicFragment) {

    @Composable
    operator fun invoke() {
        // remember(fragment) keeps one DemographicDone across recompositions and builds a new one
        // only for a different fragment.
        DemographicScreen(
                viewModel,
                fragment.viewModel,
                remember(fragment) { DemographicDone(fragment) })
    }
}
