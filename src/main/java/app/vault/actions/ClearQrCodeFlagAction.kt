package app.vault.actions

import com.dorlalin.ui.vault.Universal2FAQRCodeFragment

/**
 * Lambda to clear the qr code is processing flag.
 */
class ClearQrCodeFlagAction(
    private val fragment: Universal2FAQRCodeFragment,
) : () -> Unit {
    /**
     * The view model is read when invoked, not when this action is built.
     */
    override fun invoke() {
        fragment.viewModel.isProcessing = false
    }
}
