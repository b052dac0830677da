/*
 * Back callback for the identity theft risk screen: each call runs popBackStackWithResultRoot on
 * its fragment.
 */
package app.navigation

import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.onboarding.v3.RiskIDTheftFragment

internal class RiskIdTheftBack(private val fragment: RiskIDTheftFragment) : () -> Unit {
    override fun invoke() {
        fragment.popBackStackWithResultRoot()
    }
}
