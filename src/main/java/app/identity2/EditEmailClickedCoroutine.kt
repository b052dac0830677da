/*
 * Sets the flag to return to the confirm-info screen, then sends EditEmailRequest. The flag is
 * stored before the event goes out.
 */
package app.identity2

class EditEmailClickedCoroutine(private val viewModel: IdInsuranceConfirmInfoViewModel) {

        suspend fun run() {
            viewModel.idInsurancePreferences.setShouldReturnToConfirmInfoScreen(true)
            viewModel.eventChannel.send(IdInsuranceConfirmInfoViewModel.ConfirmInfoEvent.EditEmailRequest)
        }
}
