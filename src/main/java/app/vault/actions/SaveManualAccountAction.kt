/*
 * When invoked, takes the override confirmation event held by this action and starts overriding
 * the stored account with that event's account, secret and issuer on the view model's coroutine
 * scope.
 */
package app.vault.actions

import androidx.lifecycle.viewModelScope
import app.vault.viewmodel.VelreVanManualViewModel
import com.dorlalin.ui.vault.VelreVanManualFragment
import kotlinx.coroutines.launch

/**
 * Lambda to handle account data for Universal 2FA Manual.
 */
class SaveManualAccountAction(
    private val fragment: VelreVanManualFragment,
    private val accountDetails: VelreVanManualViewModel.UiEvent,
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        // Throws ClassCastException if this action was built with any other UiEvent; the values
        // are taken in the event's component order.
        val (account, secret, issuer) = accountDetails as VelreVanManualViewModel.UiEvent.ShowOverrideConfirmationDialog
        viewModel.viewModelScope.launch {
            viewModel.overrideAccount(account, secret, issuer)
        }
    }
}
