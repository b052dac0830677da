/*
 * Back callback for the Wi-Fi protection screen: each call runs popBackStackWithResultRoot on its
 * fragment.
 */
package app.navigation

import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.onboarding.v3.RiskProtectWiFiFragment

internal class RiskProtectWiFiBack(private val fragment: RiskProtectWiFiFragment) : () -> Unit {
    override fun invoke() {
        fragment.popBackStackWithResultRoot()
    }
}
