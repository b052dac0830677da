/*
 * Fetches one account's display values through twoFAManager, builds a backup-codes export from
 * them, and emits a ShowBackupCodesDialog event on the view model's channel.
 */
package app.activity

import com.dorlalin.core.entity.backup.BackupCodeData
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType

class ShowBackupCodesWarningAction(
    private val viewModel: AppActivityViewModel,
    private val serviceType: ServiceType,
    private val idAsBase64: String,
    private val accountType: AccountType
) {

    suspend operator fun invoke() {
        val displayValueList = viewModel.twoFAManager.getDisplayValue(
            accountType,
            serviceType,
            idAsBase64
        )
        // Suspends while the channel buffer is full, until the UI collects.
        viewModel.eventChannel.send(
            AppActivityViewModel.UiEvent.ShowBackupCodesDialog(
                BackupCodeData(
                    serviceType = serviceType,
                    backupCodesStr = viewModel.twoFAManager.getBackupCodesExport(displayValueList)
                )
            )
        )
    }
}
