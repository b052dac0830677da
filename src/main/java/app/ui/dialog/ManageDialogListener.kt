/*
 * A dialog listener. On a positive click it launches ConfirmRemoveAddressAction in the fragment
 * view model's scope, for the address carried by the stored effect. A negative click does nothing.
 */
package app.ui.dialog

import androidx.lifecycle.viewModelScope
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.googlestreetview.GoogleStreetManageFragment
import kotlinx.coroutines.launch
import streetview2.ConfirmRemoveAddressAction
import streetview2.GoogleStreetBlurredAddressesViewModel

class ManageDialogListener(
    private val fragment: GoogleStreetManageFragment,
    private val addressSelection: GoogleStreetBlurredAddressesViewModel.Effect
) :
    JumboDialogFragment.Listener {
    override fun onPositiveClick(dialog: JumboDialogFragment) {
        val viewModel = fragment.viewModel
        // Precondition: addressSelection must be ShowRemoveAddressDialog. Any other Effect makes
        // this cast throw ClassCastException when the positive button is clicked.
        val address =
            (addressSelection as GoogleStreetBlurredAddressesViewModel.Effect.ShowRemoveAddressDialog).address
        viewModel.viewModelScope.launch {
            streetview2.ConfirmRemoveAddressAction(
                viewModel, address,
            ).execute()
        }
    }
    override fun onNegativeClick(dialog: JumboDialogFragment) {}
}
