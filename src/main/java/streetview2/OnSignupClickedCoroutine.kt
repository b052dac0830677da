/*
 * Sends the address entry event with the stored invitedFrom, or null when no arguments were
 * stored.
 */
package streetview2

class OnSignupClickedCoroutine internal constructor(private val viewModel: GoogleStreetSignupViewModel) {
    suspend operator fun invoke(): Unit = invokeSuspend()

    private suspend fun invokeSuspend() {
        viewModel.channel.send(GoogleStreetSignupViewModel.Event.ShowEnterAddressScreen(viewModel.args?.invitedFrom))
    }
}
