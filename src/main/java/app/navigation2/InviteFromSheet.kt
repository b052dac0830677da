/*
 * A bottom sheet action that launches showBlurStreetViewFlowJob with the invitedFrom string in the
 * view model's scope, then dismisses the sheet.
 */
package app.navigation2

import androidx.lifecycle.viewModelScope
import app.cards.showBlurStreetViewFlowJob
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.ui.protection.ProtectionCategoryFragment
import kotlinx.coroutines.launch

/**
 * Event handler for inviting from bottom sheet
 */
class InviteFromSheet(
    private val sender: ProtectionCategoryFragment,
    private val invitedFrom: String
) : (JumboBottomSheetFragment) -> Unit {
    override fun invoke(sheet: JumboBottomSheetFragment) {
        sender.viewModel.viewModelScope.launch {
            sender.viewModel.showBlurStreetViewFlowJob(invitedFrom)
        }
        // Dismissal does not wait for the job. The coroutine keeps running in viewModelScope after
        // the sheet closes.
        sheet.dismiss()
    }
}
