/*
 * Replaces an open bottom sheet with a new one that lists the event's backup codes, one copy
 * button per code, plus a dismiss button. If the original service type is a ServiceType, the end
 * of that service is first reported to analytics.
 */
package app.navigation2

import app.cards.ProtectionCategoryViewModel
import app.deeplink.ServiceEntityType
import com.dorlalin.R
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.ui.protection.ProtectionCategoryFragment

/**
 * Event handler for showing backup codes sheet
 */
class BackupCodesSheet(
    private val sender: ProtectionCategoryFragment,
    private val originalServiceType: ServiceEntityType,
    private val event: ProtectionCategoryViewModel.NavigationEvent.Show2faBottomSheet
) : (JumboBottomSheetFragment) -> Unit {

    override fun invoke(sheet: JumboBottomSheetFragment) {
        val email = event.email
        
        originalServiceType.let { serviceType ->
            if (serviceType is ServiceType) {
                sender.analyticsManager.trackServiceEnd(serviceType)
            }
        }

        val builder = JumboBottomSheetFragment.SheetBuilder().apply {
            // The sheet title is formatted with the event's email.
            this.title = sender.getString(R.string.backup_codes_bottom_sheet_title, email)
        }

        // Each button hands the sheet to CopyBackupCodes for its own code. An empty list gives a
        // sheet with only the dismiss button.
        for (backupCode in this.event.backupCodes) {
            builder.addButton(backupCode.code) { 
                CopyBackupCodes(sender, backupCode).invoke(it)
            }
        }

        builder.addButtonWithColor(
            sender.getString(R.string.more_sheet_dismiss),
            true,
            DismissJumboSheetCallback
        )
        builder.showWithTag(sender.childFragmentManager, "backupCodesDialogTag")
        // The incoming sheet is dismissed only after the new sheet is shown under the
        // "backupCodesDialogTag" tag.
        sheet.dismiss()
    }
}
