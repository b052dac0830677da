/*
 * Pushes the AlertDismissed effect into the options view model's buffered effect channel.
 */
package app.priralio.coroutine

class OptionsAlertDismissedContinuation(private val viewModel: PriraLioOptionsViewModel) {
    suspend fun onAlertDismissed() {
        viewModel.effectChannel.send(PriraLioOptionsViewModel.Effect.AlertDismissed)
    }
}
