package app.devicesecurity2

import com.dorlalin.ui.devicesecurity.DeviceSecurityFragment
import device.security.DeviceSecurityViewState

/**
 * Implementation of a `() -> Unit` callback that updates the device when it is not up to date,
 * or closes the screen when it is, inside the [DeviceSecurityFragment].
 */
class ToggleScanStateAction(
    private val state: DeviceSecurityViewState,
    private val fragment: DeviceSecurityFragment
) : () -> Unit {
    /**
     * A null isDeviceUpToDate does nothing. The scan card hides the primary button while it is
     * null, so this path is not reached from there.
     */
    override fun invoke() {
        val isDeviceUpToDate = state.isDeviceUpToDate
        if (isDeviceUpToDate == false) {
            val viewModel = fragment.viewModel
            viewModel.updateDevice()
        } else if (isDeviceUpToDate == true) {
            fragment.viewModel.closeScreen()
        }
    }
}
