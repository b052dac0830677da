/*
 * Skips by sending Action.Empty on the view model's state channel.
 */
package app.onboarding3

class RiskHelpSkipContinuation(private val viewModel: RiskHelpViewModel) {
    suspend operator fun invoke() {
        viewModel.stateChannel.send(RiskHelpViewModel.Action.Empty)
    }
}
