package streetview2

class SeeClickedAction(private val viewModel: SelvaDorConfirmationViewModel) {
    suspend fun execute() {
        viewModel.events.send(
            SelvaDorConfirmationViewModel.NavigationEvent.ShowGoogleStreetProcessScreen(
                invitedFrom = viewModel.args?.inviteFlow ?: "home",
                requestId = viewModel.args?.extras?.getString("requestId", null)
            )
        )
    }

}
