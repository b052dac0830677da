/*
 * Has the same shape as InviteFromSheet, but launches showStreetViewManageScreenCoroutine with the
 * view model and invitedFrom before it dismisses the sheet.
 */
package app.navigation2

import androidx.lifecycle.viewModelScope
import app.cards.showStreetViewManageScreenCoroutine
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.ui.protection.ProtectionCategoryFragment
import kotlinx.coroutines.launch

/**
 * Event handler for inviting from bottom sheet action
 */
class InviteFromSheetAction(
    private val sender: ProtectionCategoryFragment,
    private val invitedFrom: String
) : (JumboBottomSheetFragment) -> Unit {
    override fun invoke(sheet: JumboBottomSheetFragment) {
        sender.viewModel.viewModelScope.launch {
            showStreetViewManageScreenCoroutine(sender.viewModel, invitedFrom)
        }
        // The sheet closes at once. The coroutine belongs to the view model, not the sheet, so
        // closing the sheet does not cancel it.
        sheet.dismiss()
    }
}
