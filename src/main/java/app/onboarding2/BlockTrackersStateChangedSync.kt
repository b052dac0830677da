/*
 * Sends the ShowPayment action into the view model's action channel when invoked.
 */
package app.onboarding2

class BlockTrackersStateChangedSync(
    private val viewModel: RiskFactorViewModel
) {
    suspend operator fun invoke() {
        viewModel.actions.send(RiskFactorViewModel.RiskFactorAction.ShowPayment)
    }
}
