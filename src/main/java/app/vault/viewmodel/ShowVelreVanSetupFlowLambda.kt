/*
 * Starts the VelreVan setup once Google Drive is connected. If the status reports disconnected or
 * disabled permissions, a TaskEvent is posted globally and kept as pendingTaskEvent. Its callback
 * launches the setup in viewModelScope only when the connection succeeded, and clears the pending
 * event in either case.
 */
package app.vault.viewmodel

import androidx.lifecycle.viewModelScope
import app.event.EventsObservable
import app.events2.TaskEvent
import app.feature.Feature
import app.interactor.UseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowVelreVanSetupFlowLambda(private val viewModel: VaultViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With the feature off, return without posting or starting anything.
        if (!viewModel.contentAccessManager.flagger.isEnabled(Feature.UNIVERSAL_2FA)) {
            return
        }
        val event = TaskEvent("vaultUniversal2FAConnectGoogleDrive", callback = { connected: Boolean ->
            if (connected) {
                viewModel.viewModelScope.launch { viewModel.startVelreVanSetup() }
            }
            viewModel.pendingTaskEvent = null
        })
        val status = viewModel.googleDriveStatusUseCase.checkGoogleDriveStatus().googleDriveStatus
        // Google Drive has to be connected first; the task event resumes the setup afterwards
        if (status == "google_drive_disconnected" || status == "google_drive_permissions_disabled") {
            viewModel.pendingTaskEvent = event
            EventsObservable.post(event)
        } else {
            viewModel.startVelreVanSetup()
        }
    }
}
