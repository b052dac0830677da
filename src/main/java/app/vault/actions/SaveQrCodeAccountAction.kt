/*
 * When invoked, clears the QR view model's processing flag and then overrides the stored account
 * with the account, secret and issuer from the held confirmation event on the view model's
 * coroutine scope.
 */
package app.vault.actions

import androidx.lifecycle.viewModelScope
import app.vault.viewmodel.Universal2FAQRCodeViewModel
import com.dorlalin.ui.vault.Universal2FAQRCodeFragment
import kotlinx.coroutines.launch

/**
 * Lambda which handles account data for Universal 2FA QR Code.
 */
class SaveQrCodeAccountAction(
    private val fragment: Universal2FAQRCodeFragment,
    private val accountDetails: Universal2FAQRCodeViewModel.UiEvent,
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        // Any UiEvent other than OverrideConfirmationDialog makes this cast throw
        // ClassCastException before the flag is touched.
        val (account, secret, issuer) = accountDetails as Universal2FAQRCodeViewModel.UiEvent.OverrideConfirmationDialog
        // The flag is cleared before the coroutine starts, so it is already false while the
        // override is still running.
        viewModel.isProcessing = false
        viewModel.viewModelScope.launch {
            viewModel.overrideAccount(account, secret, issuer)
        }
    }
}
