/*
 * Completion callback for the Wi-Fi monitoring step that calls popBackStackWithResultRoot on the
 * fragment it holds.
 */
package app.navigation

import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.onboarding.v3.EnableWiFiMonitoringFragment

internal class EnableWiFiMonitoringDone(private val fragment: EnableWiFiMonitoringFragment) : () -> Unit {
    override fun invoke() {
        fragment.popBackStackWithResultRoot()
    }
}
