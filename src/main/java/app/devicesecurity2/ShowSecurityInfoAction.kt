package app.devicesecurity2

import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.devicesecurity.DeviceSecurityFragment

/**
 * Implementation of a `() -> Unit` callback that handles the back button
 * of the [DeviceSecurityFragment] top bar.
 */
class ShowSecurityInfoAction(
    private val fragment: DeviceSecurityFragment
) : () -> Unit {
    /**
     * This is the top bar's right action on non-booster stacks, and it only pops back to the
     * result root.
     */
    override fun invoke() {
        fragment.popBackStackWithResultRoot()
    }
}
