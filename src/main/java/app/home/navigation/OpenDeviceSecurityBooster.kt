/*
 * Shows the device security booster as a tablet dialog when invoked, passing the booster id and an
 * auto-launch flag, tagged "HomeToBooster".
 */
package app.home.navigation

import androidx.core.os.bundleOf
import app.cards2.showTabletDialog
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.core.entity.tablet.TabletStartDestination
import com.dorlalin.ui.home.HomeV4Fragment

/**
 * Opens the device security booster as a tablet dialog.
 *
 * @param homeFragment - instance of [HomeV4Fragment]
 */

class OpenDeviceSecurityBooster(
    private val homeFragment: HomeV4Fragment,
) : () -> Unit {

    /**
     * Fixed at false, so the dialog never receives a true auto-launch flag from here.
     */
    private val autoLaunchUpdateDevice: Boolean = false

    override fun invoke() {
        val startDestination = TabletStartDestination.DEVICE_SECURITY_V1_BOOSTER
        // The receiving screen must read these two string keys exactly as written here.
        val args = bundleOf(
            "auto_launch_update_device" to autoLaunchUpdateDevice,
            "boosterId" to BoosterId.DEVICE_SECURITY_V1
        )
        homeFragment.showTabletDialog(startDestination, args, "HomeToBooster")
    }
}
