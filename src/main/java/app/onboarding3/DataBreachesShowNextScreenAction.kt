/*
 * Signals the risk summary view model by sending Action.Empty on its stateChannel.
 */
package app.onboarding3

class DataBreachesShowNextScreenAction(
    private val viewModel: RiskSummaryViewModel,
) {
    suspend fun run() {
        viewModel.stateChannel.send(
            RiskSummaryViewModel.Action.Empty
        )
    }
}
