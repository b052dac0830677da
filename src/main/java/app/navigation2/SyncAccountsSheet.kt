package app.navigation2

import androidx.lifecycle.viewModelScope
import app.cards.leaveFamilySheetConfirmedJob
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.ui.protection.ProtectionCategoryFragment
import kotlinx.coroutines.launch

/**
 * Bottom sheet action that launches a view model job and dismisses the sheet
 */
class SyncAccountsSheet(
    private val sender: ProtectionCategoryFragment
) : (JumboBottomSheetFragment) -> Unit {
    override fun invoke(sheet: JumboBottomSheetFragment) {
        // Launches LeaveFamilySheetConfirmedJob in the view model's scope. The sheet closes
        // without waiting for it.
        sender.viewModel.viewModelScope.launch {
            sender.viewModel.leaveFamilySheetConfirmedJob()
        }
        sheet.dismiss()
    }
}
