/*
 * Shows Wi-Fi details as a tablet dialog under stack id HomeToBooster, handing over the access
 * point in a bundle.
 */
package app.home.navigation

import androidx.core.os.bundleOf
import app.cards2.showTabletDialog
import com.dorlalin.core.entity.tablet.TabletStartDestination
import com.dorlalin.core.entity.allevex.WifiAccessPoint
import com.dorlalin.ui.home.HomeV4Fragment

class WifiBoosterTabletNavigation(
    private val wifiAccessPoint: WifiAccessPoint?,
    private val fragment: HomeV4Fragment
) : () -> Unit {
    override fun invoke() {
        fragment.showTabletDialog(
            TabletStartDestination.WIFI_DETAILS,
            bundleOf(
                "wifiAccessPoint" to wifiAccessPoint
            ),
            "HomeToBooster"
        )
    }
}
