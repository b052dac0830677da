/*
 * Shows the localized "backup code copied" message as a toast by sending a ShowToast event on the
 * view model's event channel.
 */
package app.vault.viewmodel

import com.dorlalin.R
import kotlinx.coroutines.CoroutineScope

class BackUpCodeCopiedLambda(private val viewModel: VaultViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val string = viewModel.context.getString(R.string.backup_code_bottom_sheet_toast_message_copied)
        viewModel.eventChannel.send(VaultViewModel.UiEvent.ShowToast(string))
    }
}
