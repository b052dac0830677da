/*
 * Routes from the home fragment to the device security directions when invoked, with the same
 * booster id and flag values as the tablet dialog path.
 */
package app.home.navigation

import app.home2.ToDeviceSecurity
import app.nav.NavStackOptions
import app.nav.navigate
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.ui.home.HomeV4Fragment

/**
 * Routes to the device security booster.
 *
 * @param homeFragment - instance of [HomeV4Fragment]
 */

class OpenDeviceSecurityBoosterFlow(
    private val homeFragment: HomeV4Fragment,
) : () -> Unit {

    /**
     * Always false, which matches OpenDeviceSecurityBooster.
     */
    private val autoLaunchUpdateDevice: Boolean = false

    override fun invoke() {
        val directions = ToDeviceSecurity(
            boosterId = BoosterId.DEVICE_SECURITY_V1,
            autoLaunchUpdateDevice = autoLaunchUpdateDevice
        )
        // The tag "HomeToBooster" is shared with OpenBoosterFlow and with the tablet booster
        // dialog.
        val options = NavStackOptions(
            "HomeToBooster",
            true,
        )
        homeFragment.navigate(directions, navStackOptions = options)
    }
}
