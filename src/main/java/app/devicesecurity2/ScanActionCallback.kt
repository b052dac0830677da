package app.devicesecurity2

import app.devicesecurity.SecondaryClickedCoroutine
import com.dorlalin.ui.devicesecurity.DeviceSecurityFragment

/**
 * Implementation of a `() -> Unit` callback for the secondary button of the
 * [DeviceSecurityFragment] card: launches [SecondaryClickedCoroutine] when
 * `autoLaunchUpdateDevice` is set, otherwise closes the screen.
 */
class ScanActionCallback(
    private val fragment: DeviceSecurityFragment
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        // The secondary button shows only when the device is out of date. If
        // autoLaunchUpdateDevice is set, it launches SecondaryClickedCoroutine instead of closing.
        if (viewModel.args.autoLaunchUpdateDevice) {
            androidx.activity.s_2.L0(
                androidx.constraintlayout.widget.i_2.e0(viewModel),
                null,
                null,
                SecondaryClickedCoroutine(viewModel, null),
                3
            )
        } else {
            viewModel.closeScreen()
        }
    }
}
