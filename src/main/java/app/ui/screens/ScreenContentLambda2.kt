/*
 * A composable lambda object that holds a timeline model and its view model and, when invoked,
 * draws OnboardingContent with them.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import app.model.DataBreachesTimelineModel
import app.onboarding3.BreachesTimelineViewModel

class ScreenContentLambda2(
    private val state: DataBreachesTimelineModel,
    private val viewModel: BreachesTimelineViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        OnboardingContent(state, viewModel)
    }
}
