/*
 * Reports a Google Drive connection failure by sending a ShowToast event carrying the localized
 * error message on the view model's event channel.
 */
package app.vault.viewmodel

import com.dorlalin.R
import kotlinx.coroutines.CoroutineScope

class LogGDriveSignInFailLambda(private val viewModel: VaultViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val string = viewModel.context.getString(R.string.toast_error_connect_google_drive)
        viewModel.eventChannel.send(VaultViewModel.UiEvent.ShowToast(string))
    }
}
