/*
 * Sends a ShowBackUpCodesBottomSheet event with the account name and its backup codes through the
 * view model's event channel, so the UI can open that sheet.
 */
package app.vault.viewmodel

import com.dorlalin.core.entity.two_fa.BackupCodes
import kotlinx.coroutines.CoroutineScope

class ViewBackupCodesLambda(private val viewModel: VaultViewModel, private val accountName: String, private val backupCodes: List<BackupCodes>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventChannel.send(VaultViewModel.UiEvent.ShowBackUpCodesBottomSheet(accountName, backupCodes))
    }
}
