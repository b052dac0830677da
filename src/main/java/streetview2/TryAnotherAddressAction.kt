package streetview2

class TryAnotherAddressAction(
    private val viewModel: GoogleStreetConfirmInfoViewModel
) {
    suspend fun run(){
        // Clears the stored address so confirming has no effect until a new one is entered.
        viewModel.googleStreetViewRepository.setSignupAddress(null)

        val enterAddressEvent = GoogleStreetConfirmInfoViewModel.Event.ShowEnterAddressScreen(
            invitedFrom = viewModel.args?.invitedFrom
        )
        viewModel.events.send(enterAddressEvent)
    }
}
