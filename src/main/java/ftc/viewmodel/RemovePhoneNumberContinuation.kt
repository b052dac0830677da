/*
 * Asks the UI to show the delete dialog for one number; deletion itself waits for
 * onNumberDeletionConfirmed.
 */
package ftc.viewmodel

import app.ftc.model.FtcManagedNumber

internal class RemovePhoneNumberContinuation(
    private val viewModel: ManageNumbersViewModel,
    private val phoneNumber: FtcManagedNumber
) : Sequential {
    override suspend fun invoke() {
        viewModel.eventChannel.send(ManageNumbersViewModel.ManageNumbersUiEvent.ShowDeletePhoneNumberDialog(phoneNumber))
    }
}
