/*
 * Checks whether the camera permission is granted, using the context held by the view model's
 * contentAccessManager. When it is granted, ShowQrScannerScreen is sent. Otherwise an error is
 * tracked and ShowSetupSuccessScreen is sent instead.
 */
package app.vault.viewmodel

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.vault.viewmodel.VelreVanSetupViewModel2.SetupEvent

internal class OnSetup2FAQRCodeCoroutine(
    private val viewModel: VelreVanSetupViewModel2,
) {
    suspend fun run() {
        // The permission is checked each time run is called, so a permission granted later takes
        // effect on the next call.
        val permissionGranted = ContextCompat.checkSelfPermission(
            viewModel.contentAccessManager.context,
            Manifest.permission.CAMERA,
        ) == PackageManager.PERMISSION_GRANTED

        if (!permissionGranted) {
            viewModel.analyticsManager.trackError(
                "cameraPermission:jumbo",
                "vault",
            )
            viewModel.events.send(SetupEvent.ShowSetupSuccessScreen)
        } else {
            viewModel.events.send(SetupEvent.ShowQrScannerScreen)
        }
    }
}
