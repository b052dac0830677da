/*
 * Signals the risk help view model by sending Action.Empty on its stateChannel.
 */
package app.onboarding3

class HowCanJumboHelpCheckboxSelectedAction(
    private val viewModel: RiskHelpViewModel,
) {
    suspend fun run() {
        viewModel.stateChannel.send(
            RiskHelpViewModel.Action.Empty
        )
    }
}
