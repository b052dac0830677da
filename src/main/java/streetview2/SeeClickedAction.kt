/*
 * Sends the event that opens the process screen, with invitedFrom defaulting to "home" and a
 * request id from the extras, or null.
 */
package streetview2

class SeeClickedAction(private val viewModel: BlurConfirmationViewModel) {
    suspend fun execute() {
        viewModel.events.send(
            BlurConfirmationViewModel.NavigationEvent.ShowGoogleStreetProcessScreen(
                invitedFrom = viewModel.args?.inviteFlow ?: "home",
                requestId = viewModel.args?.extras?.getString("requestId", null)
            )
        )
    }

}
