/*
 * Records a pair event and then an error event for the camera permission request, and after both
 * sends ShowErrorScreen through the view model's events.
 */
package app.vault.viewmodel

import app.vault.viewmodel.VelreVanSetupViewModel2.SetupEvent

internal class OnRequestCameraPermissionCoroutine(
    private val viewModel: VelreVanSetupViewModel2,
) {
    suspend fun run() {
        viewModel.analyticsManager.trackPair(
            "cameraPermission:jumbo",
            "vault",
        )
        viewModel.analyticsManager.trackError(
            "cameraPermission",
            "vault",
        )
        viewModel.events.send(SetupEvent.ShowErrorScreen)
    }
}
