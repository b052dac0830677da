/*
 * Logs a Google Drive connect click tagged by network state, then starts sign-in on the view
 * model's scope, passing that same state along.
 */
package app.vault.actions

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.vault.viewmodel.signInGoogleDrive
import app.vault.viewmodel.VaultViewModel

class ConnectGoogleDriveRef(private val viewModel: VaultViewModel) : (Boolean) -> Unit {
    override fun invoke(isNetworkAvailable: Boolean) {
        // The analytics source names the warning that was clicked: online picks the permissions
        // one, offline the not-connected one.
        val source = if (isNetworkAvailable) "google_drive_permissions_off_warning_vault" else "google_drive_not_connected_warning_vault"
        viewModel.analyticsManager.logGoogleDriveConnectClicked(source)
        viewModel.viewModelScope.launch { viewModel.signInGoogleDrive(isNetworkAvailable) }
    }
}
