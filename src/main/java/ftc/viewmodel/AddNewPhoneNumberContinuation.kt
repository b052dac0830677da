/*
 * Logs the intro analytics event tagged as coming from number management, then asks the UI to open
 * the enter-number screen.
 */
package ftc.viewmodel

internal class AddNewPhoneNumberContinuation(private val viewModel: ManageNumbersViewModel) :
    Sequential {
    override suspend fun invoke() {
        viewModel.analyticsManager.logEvent(
            name = "RoboCall:Intro",
            invitedFrom = "managePhoneNumbers"
        )
        viewModel.eventChannel.send(ManageNumbersViewModel.ManageNumbersUiEvent.ShowFTCEnterPhoneNumberScreen())
    }
}
