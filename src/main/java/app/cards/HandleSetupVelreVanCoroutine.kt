/*
 * Starts VelreVan setup only when the UNIVERSAL_2FA flag is on. If Google Drive is unusable, it
 * first posts a connect-Drive task instead.
 */
package app.cards

import androidx.lifecycle.viewModelScope
import app.event.EventsObservable
import app.events2.TaskEvent
import app.feature.Feature
import app.interactor.UseCase
import app.velrevan.VelreVanEvent
import kotlinx.coroutines.launch
import app.interactor.execute

internal suspend fun handleSetupVelreVanCoroutine(viewModel: ProtectionCategoryViewModel) {
    viewModel.run {
        // With the flag off it returns here, so nothing is posted or set up.
        if (!contentAccessManager.flagger.isEnabled(Feature.UNIVERSAL_2FA)) return
        val connectGoogleDriveEvent = TaskEvent(
            id = "vaultUniversal2FAConnectGoogleDrive",
            callback = { connected: Boolean ->
                if (connected) {
                    // The callback is not suspending, so setup is launched in viewModelScope. A
                    // false result leaves setup undone.
                    viewModelScope.launch {
                        setupVelreVanCoroutine(this@run)
                    }
                }
            }
        )
        // Ask the user to connect Google Drive first when it is not usable
        if ((googleDriveStatusUseCase.execute(UseCase.None())
                    as VelreVanEvent.RetrievedGoogleDriveStatusEvent).googleDriveStatus.run {
                // The result must be a RetrievedGoogleDriveStatusEvent or the cast throws. Either
                // of these two statuses routes to the connect prompt; any other status sets up at
                // once.
                this == "google_drive_disconnected" || this == "google_drive_permissions_disabled"
            }
        ) {
            EventsObservable.post(connectGoogleDriveEvent)
        } else {
            setupVelreVan()
        }
    }
}
