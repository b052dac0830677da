package app.devicesecurity2

import com.dorlalin.ui.devicesecurity.DeviceSecurityFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Implementation of a `() -> Unit` callback for the secondary button of the
 * [DeviceSecurityFragment] card: runs the view model's secondary click when
 * `autoLaunchUpdateDevice` is set, otherwise closes the screen.
 */
class ScanActionCallback(
    private val fragment: DeviceSecurityFragment
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        // The secondary button shows only when the device is out of date. If
        // autoLaunchUpdateDevice is set, it runs the secondary click instead of closing.
        if (viewModel.args.autoLaunchUpdateDevice) {
            viewModel.onSecondaryClicked()
        } else {
            viewModel.closeScreen()
        }
    }
}
