/*
 * Handles the two buttons of the confirm dialog for deleting a phone number. A positive click
 * starts the deletion in the fragment's view model; a negative click does nothing.
 */
package ftc.ui

import android.widget.EditText
import androidx.lifecycle.viewModelScope
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.ftc.FTCManageNumbersFragment
import ftc.viewmodel.ManageNumbersViewModel
import kotlinx.coroutines.launch

class ManageNumbersDialogListener(
    private val fragment: FTCManageNumbersFragment,
    private val item: ManageNumbersViewModel.ManageNumbersUiEvent,
): JumboDialogFragment.Listener {
    /**
     * Cancelling takes no action, so the number stays.
     */
    override fun onNegativeClick(dialog: JumboDialogFragment) {}

    override fun onPositiveClick(dialog: JumboDialogFragment) {
        val viewModel = fragment.viewModel
        // The cast throws ClassCastException unless the listener was built with a
        // ShowDeletePhoneNumberDialog event.
        val phoneNumber = (item as ManageNumbersViewModel.ManageNumbersUiEvent.ShowDeletePhoneNumberDialog).phoneNumber
        // Deletion runs in viewModelScope and ends if the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.onNumberDeletionConfirmed(phoneNumber)
        }
    }

}
