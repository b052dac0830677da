/*
 * Confirms and then applies hiding of 2FA codes from a bottom sheet action. When invoked, it wraps
 * a hide step in a ConfirmAndDismissListener, shows a JumboDialogFragment from the vault fragment,
 * and then dismisses the sheet that triggered it. The hide step calls twoFAManager.setEnabled with
 * the view model's account type, the given service type and user id, and true.
 */
package app.vault.actions

import app.deeplink.ServiceEntityType
import com.dorlalin.R
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.ui.dialog.ConfirmAndDismissListener
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.vault.VaultFragment

/**
 * Lambda to show the confirmation dialog for hiding 2fa codes.
 */
class ConfirmHideCodeDialogActionImpl(
    private val fragment: VaultFragment,
    private val serviceType: ServiceEntityType,
    private val userId: String,
) : (JumboBottomSheetFragment) -> Unit {

    override fun invoke(sheet: JumboBottomSheetFragment) {
        // Fails if the dialog helper has not been injected yet.
        fragment.dialogHelper
        // The lambda reads params and twoFAManager only when it runs, not when this listener is
        // built; a null params or account type falls back to PERSONAL.
        val listener = ConfirmAndDismissListener(HideTwoFaCodeAction {
            fragment.viewModel.run {
                twoFAManager.setEnabled(
                    params?.accountType ?: AccountType.PERSONAL,
                    serviceType,
                    userId,
                    true,
                )
            }
        })
        val dialog = JumboDialogFragment.Builder(
            title = fragment.getString(R.string.hide_two_fa_code_title),
            message = fragment.getString(R.string.hide_two_fa_code_message),
            negativeButtonLabel = fragment.getString(R.string.cancel_label),
            positiveButtonLabel = fragment.getString(R.string.hide_two_fa_code),
            listener = listener,
        )
        // The tag names this dialog within the fragment's dialogs.
        dialog.showFromFragment(
            fragment = fragment,
            tag = "hide2faCodeDialogTag",
        )
        // The sheet is closed only after the dialog has been handed to the fragment.
        sheet.dismiss()
    }
}
