/*
 * Renders a SelectionScreen for the Jumbo5 onboarding step from the fragment's navigation
 * arguments and the view state's model.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.model.Jumbo5OnboardingViewState
import app.ui.screens.SelectionScreen
import com.dorlalin.ui.onboarding.v3.Jumbo5OnboardingFragment

internal class Jumbo5OnboardingContent(
        private val fragment: Jumbo5OnboardingFragment,
        private val viewModel: Jumbo5OnboardingViewState) {

    @Composable
    operator fun invoke() {
        // The screen index is read from navArgs on every composition.
        val args = fragment.navArgs
        // Neither callback uses remember, so both are rebuilt on each recomposition and handed to
        // SelectionScreen by position.
        val done = V5OnboardingBackRef(fragment)
        val onMessage = V5OnboardingSelected(fragment)
        SelectionScreen(
                index = args.index,
                model = viewModel.model,
                done,
                onMessage)
    }
}
