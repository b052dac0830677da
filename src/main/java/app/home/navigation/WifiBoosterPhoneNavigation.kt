/*
 * Navigates phones to the AlleVex details screen for a possibly null Wi-Fi access point, starting
 * a new stack HomeToBooster that the tablet dialog also names.
 */
package app.home.navigation

import app.home2.ToAlleVexDetails
import app.nav.NavStackOptions
import app.nav.navigate
import com.dorlalin.core.entity.allevex.WifiAccessPoint
import com.dorlalin.ui.home.HomeV4Fragment

class WifiBoosterPhoneNavigation(
    private val wifiAccessPoint: WifiAccessPoint?,
    private val fragment: HomeV4Fragment
) : () -> Unit {
    override fun invoke() {
        // A null access point is passed through to the directions unchanged.
        val navDirections = ToAlleVexDetails(wifiAccessPoint)
        fragment.navigate(
            directions = navDirections,
            navStackOptions = NavStackOptions(
                stackId = "HomeToBooster",
                newStack = true
            )
        )
    }
}
