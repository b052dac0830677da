/*
 * Closes a confirmation dialog and then launches ConfirmRemoveAddressAction for one address in the
 * view model's scope.
 */
package app.solrerel

import androidx.compose.runtime.MutableState
import app.selvador.GoogleStreetAddressItem
import streetview2.ConfirmRemoveAddressAction
import streetview2.GoogleStreetBlurredAddressesViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ConfirmAddressAction(
    private val dialogState: MutableState<Boolean>,
    private val viewModel: GoogleStreetBlurredAddressesViewModel,
    private val address: GoogleStreetAddressItem
    ) :
    Function0<Unit> {
    @Override
    override fun invoke() {
        // The dialog is hidden before the launch, so it closes whatever the launched removal later
        // does.
        dialogState.value = false;
        viewModel.viewModelScope.launch { ConfirmRemoveAddressAction(viewModel, address).execute() };
    }
}
