/*
 * Opened from a bottom sheet, this shows a confirmation dialog about hiding the 2FA code and then
 * dismisses the sheet. The dialog's button clicks go to a JalreNexDialogListener built from the
 * fragment, the original service type and the event's userId.
 */
package app.navigation2

import app.cards.ProtectionCategoryViewModel
import app.deeplink.ServiceEntityType
import com.dorlalin.R
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.protection.ProtectionCategoryFragment

/**
 * Event handler for hiding 2FA code
 */
class Hide2faCodeDialog(
    private val sender: ProtectionCategoryFragment,
    private val originalServiceType: ServiceEntityType,
    private val event: ProtectionCategoryViewModel.NavigationEvent.Show2faBottomSheet
) : (JumboBottomSheetFragment) -> Unit {

    override fun invoke(sheet: JumboBottomSheetFragment) {
        val userId = event.userId
        
        val title = sender.getString(R.string.hide_two_fa_code_title)
        val message = sender.getString(R.string.hide_two_fa_code_message)
        val negativeText = sender.getString(R.string.cancel_label)
        val positiveText = sender.getString(R.string.hide_two_fa_code)

        // The listener keeps the userId so that a positive click acts on this account.
        val listener = JalreNexDialogListener(sender, originalServiceType, userId)

        // The boolean arguments are positional, so changing their order changes which dialog
        // options are set.
        JumboDialogFragment.Builder(title, message, negativeText, positiveText, false, true, listener, false, true)
            .showFromFragment(sender, "hide2faCodeDialogTag")

        // The sheet is dismissed after the dialog has been shown from the fragment under the
        // "hide2faCodeDialogTag" tag.
        sheet.dismiss()
    }
}
