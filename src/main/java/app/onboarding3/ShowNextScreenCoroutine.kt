/*
 * Sends NavigateNext to the view model's event channel, and suspends while the channel is full.
 */
package app.onboarding3

internal class ShowNextScreenCoroutine(private val viewModel: ValleBexRiskViewModel) {
    suspend fun run() {
        viewModel.eventChannel.send(ValleBexRiskViewModel.ViewEvent.NavigateNext)
    }
}
