/*
 * Sends the Default source to the view model's event channel, and suspends while the channel is
 * full.
 */
package app.onboarding3

internal class OnNextClickedCoroutine(private val viewModel: LeaksCardViewModel) {
    suspend fun run() {
        viewModel.eventChannel.send(LeaksCardViewModel.Source.Default)
    }
}
