/*
 * Renders the data breaches timeline onboarding step as an OnboardingScreen. It passes the given
 * view state, the fragment's view model and a DataBreachesTimelineBack built from the fragment.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.model.DataBreachesTimelineViewState
import app.ui.screens.OnboardingScreen
import com.dorlalin.ui.onboarding.v3.DataBreachesTimelineFragment

internal class DataBreachesTimelineContent(
        private val viewModel: DataBreachesTimelineViewState,
        private val fragment: DataBreachesTimelineFragment) {

    @Composable
    operator fun invoke() {
        // The back callback sits inside remember(fragment), so the same instance survives
        // recompositions until the fragment changes.
        OnboardingScreen(
                viewModel,
                fragment.viewModel,
                remember(fragment) { DataBreachesTimelineBack(fragment) })
    }
}
