/*
 * Clears the flag to return to the confirm-info screen, then sends EditInfoRequest. This is the
 * same event that the first-name edit sends.
 */
package app.identity2

class EditInfoClickedCoroutine(private val viewModel: IdInsuranceConfirmInfoViewModel) {

        suspend fun run() {
            viewModel.idInsurancePreferences.setShouldReturnToConfirmInfoScreen(false)
            viewModel.eventChannel.send(IdInsuranceConfirmInfoViewModel.ConfirmInfoEvent.EditInfoRequest)
        }
}
