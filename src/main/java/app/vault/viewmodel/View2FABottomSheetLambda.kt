/*
 * Forwards the captured flag, service entity, account name, secret and backup codes unchanged into
 * a Show2faBottomSheet event on the view model's event channel.
 */
package app.vault.viewmodel

import app.deeplink.ServiceEntityType
import com.dorlalin.core.entity.two_fa.BackupCodes
import kotlinx.coroutines.CoroutineScope

class View2FABottomSheetLambda(private val viewModel: VaultViewModel, private val flag: Boolean, private val item: ServiceEntityType, private val accountName: String, private val secret: String, private val backupCodes: List<BackupCodes>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // May suspend until the channel has room.
        viewModel.eventChannel.send(VaultViewModel.UiEvent.Show2faBottomSheet(flag, item, accountName, secret, backupCodes))
    }
}
