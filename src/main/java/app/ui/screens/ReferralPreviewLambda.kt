/*
 * Renders ReferralScreen with a fixed, already-loaded view state built from the given model.
 * Because isLoading is false and the model is non-null, the full scaffold is shown rather than the
 * indicator. The back action is an empty lambda.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import app.onboarding3.ValleBexRiskViewModel
import app.model.ValleBexTimelineModel
import app.model.ValleBexTimelineViewState

class ReferralPreviewLambda(
    private val state: ValleBexTimelineModel,
    private val viewModel: ValleBexRiskViewModel
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ReferralScreen(
            ValleBexTimelineViewState(isLoading = false, model = state),
            viewModel
        ) {}
    }
}
