package app.solrerel

import model.GoogleStreetItem
import q1.i_2
import viewmodel.ConfirmAddressCoroutine
import streetview2.GoogleStreetBlurredAddressesViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ConfirmAddressAction(
    private val dialogState: i_2,
    private val viewModel: GoogleStreetBlurredAddressesViewModel,
    private val address: GoogleStreetItem
    ) :
    Function0<Unit> {
    @Override
    override fun invoke() {
        // l(false) runs on dialogState before the coroutine launches, so that change happens
        // whatever ConfirmAddressCoroutine later does.
        dialogState.l(false);
        viewModel.viewModelScope.launch(block = ConfirmAddressCoroutine(viewModel, address, null));
    }
}
