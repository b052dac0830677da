/*
 * Shares backup codes from a bottom sheet action. When invoked, it records a share event in
 * analytics when possible, runs ViewBackupCodesLambda for the user's email and codes in a
 * coroutine on the view model's scope, and closes the sheet.
 */
package app.vault.actions

import androidx.lifecycle.viewModelScope
import app.deeplink.ServiceEntityType
import com.dorlalin.core.entity.two_fa.BackupCodes
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.ui.vault.VaultFragment
import kotlinx.coroutines.launch
import app.vault.viewmodel.ViewBackupCodesLambda

/**
 * Lambda to share a set of backup codes.
 */
class ShareBackupCodesActionImpl(
    private val fragment: VaultFragment,
    private val serviceType: ServiceEntityType,
    private val userEmail: String,
    private val backupCodes: List<BackupCodes>,
) : (JumboBottomSheetFragment) -> Unit {

    override fun invoke(sheet: JumboBottomSheetFragment) {
        val viewModel = fragment.viewModel
        (serviceType as? ServiceType)?.let(viewModel.analyticsManager::trackShareBackupCodes)
        viewModel.viewModelScope.launch {
            // The launched coroutine's own scope is passed to the lambda.
            ViewBackupCodesLambda(viewModel, userEmail, backupCodes).invoke(this)
        }
        // The sheet closes at once, without waiting for the coroutine to finish.
        sheet.dismiss()
    }
}
