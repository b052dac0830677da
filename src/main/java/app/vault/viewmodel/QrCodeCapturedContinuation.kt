/*
 * Handles one decoded QR string for the universal 2FA scanner. A blank string just clears
 * isProcessing. An otpauth TOTP URI goes to handleScannedUri, either directly or, when Google
 * Drive is disconnected or its permissions are off, only after a posted TaskEvent's callback
 * answers true. Any other text counts as invalid. After more than two retries it shows an error
 * dialog, guarded by isCodeDetected and by a two-second gap since lastScannedTimestamp.
 */
package app.vault.viewmodel

import androidx.lifecycle.viewModelScope
import app.events2.TaskEvent
import app.event.EventsObservable
import app.interactor.UseCase
import app.velrevan.VelreVanEvent
import kotlinx.coroutines.launch
import com.dorlalin.R
import java.util.Date
import java.util.concurrent.TimeUnit
import app.interactor.execute
import app.vault.viewmodel.Universal2FAQRCodeViewModel.UiEvent.ErrorDialog

class QrCodeCapturedContinuation(
    private val qrCode: String,
    private val viewModel: Universal2FAQRCodeViewModel,
    private val retryCount: Int
) {
    suspend fun run() {
        if (qrCode.isBlank()) {
            viewModel.isProcessing = false
            return
        }
        if (qrCode.startsWith("otpauth://totp/", true)) {
            // The callback launches handleScannedUri in viewModelScope when the answer is true,
            // and clears cameraScanner whatever the answer.
            val currentCameraAccess = TaskEvent(
                "Universal2FAQRCode",
                callback = { permissionAction ->
                    if (permissionAction) {
                        viewModel.viewModelScope.launch {
                            viewModel.handleScannedUri(qrCode)
                        }
                    } else {
                        viewModel.isProcessing = false
                    }
                    viewModel.cameraScanner = null
                }
            )
            // The result is cast straight to RetrievedGoogleDriveStatusEvent, so any other event
            // type throws ClassCastException here.
            val googleDriveStatus = viewModel.getGoogleDriveStatusUseCase.execute(UseCase.None()).let {
                it as VelreVanEvent.RetrievedGoogleDriveStatusEvent
            }
            if (googleDriveStatus.googleDriveStatus == "google_drive_disconnected" ||
                googleDriveStatus.googleDriveStatus == "google_drive_permissions_disabled"
            ) {
                // The TaskEvent is stored in cameraScanner before it is posted, so the view model
                // holds it until the callback sets cameraScanner back to null.
                viewModel.cameraScanner = currentCameraAccess
                EventsObservable.post(currentCameraAccess)
            } else {
                viewModel.handleScannedUri(qrCode)
            }
        } else {
            // invalid QR code
            if (retryCount > 2) {
                // Only from the fourth attempt (retryCount 3 or more) is a non-otpauth code
                // reported; earlier attempts only clear isProcessing.
                val lastScannedTimestamp = viewModel.lastScannedTimestamp
                if (!viewModel.isCodeDetected) {
                    if (lastScannedTimestamp != null) {
                        val currentTime = Date().time
                        val timestampDifference = currentTime - lastScannedTimestamp
                        // For example, a previous scan at 10000 ms and now 11500 ms give 1 second,
                        // which is under 2, so no dialog is shown.
                        if (TimeUnit.MILLISECONDS.toSeconds(timestampDifference) < 2L) {
                            // Scanned too soon after the previous code
                            viewModel.isProcessing = false
                            return
                        }
                    }
                    // The flag is set before sending, so later invalid scans take the else branch
                    // and only clear isProcessing while it stays true.
                    viewModel.isCodeDetected = true
                    // Dialog to ask user to scan another QR code
                    val context = viewModel.appContext
                    viewModel.events.send(
                        ErrorDialog(
                            title = context.getString(R.string.universal_invalid_code),
                            message = context.getString(R.string.universal_try_other_qr_code),
                            confirmLabel = context.getString(R.string.universal_try_again)
                        )
                    )
                } else {
                    viewModel.isProcessing = false
                }
            } else {
                //retry again as not found
                viewModel.isProcessing = false
            }
        }
    }
}
