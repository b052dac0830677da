/*
 * Records a camera-permission analytics pair, then sends the manual 2FA entry event through the
 * setup view model's event channel.
 */
package app.vault.viewmodel

import app.vault.viewmodel.VelreVanSetupViewModel2.SetupEvent.ShowEnter2FAManuallyScreen

class CameraPermissionDeniedContinuation(
    private val viewModel: VelreVanSetupViewModel2
) {
    suspend fun run() {
        viewModel.analyticsManager.trackValuePair("cameraPermission:jumbo", "vault")
        viewModel.events.send(ShowEnter2FAManuallyScreen())
    }
}
