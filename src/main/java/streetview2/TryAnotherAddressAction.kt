/*
 * Handles the "try another address" choice: it clears the stored signup address and sends the
 * screen to address entry, passing invitedFrom along.
 */
package streetview2

class TryAnotherAddressAction(
    private val viewModel: GoogleStreetConfirmInfoViewModel
) {
    suspend fun run(){
        viewModel.googleStreetViewRepository.setSignupAddress(null)

        viewModel.events.send(
            GoogleStreetConfirmInfoViewModel.Event.ShowEnterAddressScreen(
                invitedFrom = viewModel.args?.invitedFrom
            )
        )
    }
}
