/*
 * Sends the ShowSettings action into the view model's action channel when invoked.
 */
package app.onboarding2

class BlockTrackersStateChanged(
    private val viewModel: RiskFactorViewModel
) {
    suspend operator fun invoke() {
        viewModel.actions.send(RiskFactorViewModel.RiskFactorAction.ShowSettings)
    }
}
