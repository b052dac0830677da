/*
 * Turns a camera permission answer into analytics and a setup event. A grant opens the QR scanner,
 * and a denial falls back to manual 2FA entry.
 */
package app.vault.viewmodel

import app.vault.viewmodel.VelreVanSetupViewModel2.SetupEvent.ShowEnter2FAManuallyScreen
import app.vault.viewmodel.VelreVanSetupViewModel2.SetupEvent.ShowQrScannerScreen

class CameraPermissionResultContinuation(
    private val granted: Boolean,
    private val viewModel: VelreVanSetupViewModel2
) {
    suspend fun run() {
        if (granted) {
            viewModel.analyticsManager.trackPair(
                "cameraPermission", "vault"
            )
            viewModel.events.send(ShowQrScannerScreen)
        } else {
            // A denial uses trackValuePair instead of trackPair, with the same two strings.
            viewModel.analyticsManager.trackValuePair(
                "cameraPermission", "vault"
            )
            viewModel.events.send(ShowEnter2FAManuallyScreen())
        }
    }
}
