package app.devicesecurity2

import com.dorlalin.ui.devicesecurity.DeviceSecurityFragment

/**
 * Implementation of a `() -> Unit` callback that closes the screen
 * inside the provided [DeviceSecurityFragment].
 */
class DeviceSecurityRefreshAction(
    private val fragment: DeviceSecurityFragment
) : () -> Unit {
    /**
     * Skip action for booster stacks; the view model does the closing.
     */
    override fun invoke() {
        fragment.viewModel.closeScreen()
    }
}
