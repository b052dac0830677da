/*
 * Sends CloseClicked into the requested screen's event channel, suspending while its buffer is
 * full.
 */
package streetview2

class OnCloseClickedCoroutine internal constructor(private val viewModel: GoogleStreetRequestedViewModel) {
    suspend operator fun invoke(): Unit = invokeSuspend()

    private suspend fun invokeSuspend() {
        viewModel.channel.send(GoogleStreetRequestedViewModel.Event.CloseClicked)
    }
}
