/*
 * Reports the Google Drive link state as a RetrievedGoogleDriveStatusEvent. Sign-in is checked
 * before the Drive permission, so a signed-out user gets "google_drive_disconnected" without
 * hasDrivePermission being called.
 */
package app.usecase

import app.googledrive.GoogleDriveClient
import app.interactor.UseCase
import app.velrevan.VelreVanEvent

class GoogleDrivePermissionUseCase constructor(
    private val googleDriveRepository: GoogleDriveClient
) : UseCase<Any?, UseCase.None>() {

    override suspend fun run(params: UseCase.None): Any? {
        return checkGoogleDriveStatus()
    }

    suspend fun checkGoogleDriveStatus(): VelreVanEvent.RetrievedGoogleDriveStatusEvent {
        val status = if (!googleDriveRepository.getSigninResult().signedIn) {
            "google_drive_disconnected"
        } else if (!googleDriveRepository.hasDrivePermission()) {
            "google_drive_permissions_disabled"
        } else {
            ""
        }

        // The event carries only the status string, and run returns it unchanged.
        return VelreVanEvent.RetrievedGoogleDriveStatusEvent(status)
    }

}
