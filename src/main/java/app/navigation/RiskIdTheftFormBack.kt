/*
 * Back callback for the identity theft form screen: each call runs popBackStackWithResultRoot on
 * its fragment.
 */
package app.navigation

import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.onboarding.v3.RiskIDTheftFormFragment

internal class RiskIdTheftFormBack(private val fragment: RiskIDTheftFormFragment) : () -> Unit {
    override fun invoke() {
        fragment.popBackStackWithResultRoot()
    }
}
