/*
 * Back callback for the completed identity theft screen: each call runs popBackStackWithResultRoot
 * on its fragment.
 */
package app.navigation

import com.dorlalin.ui.onboarding.v3.RiskIDTheftCompletedFragment
import app.nav.popBackStackWithResultRoot

internal class RiskIdTheftCompletedBack(private val fragment: RiskIDTheftCompletedFragment) : () -> Unit {
    override fun invoke() {
        fragment.popBackStackWithResultRoot()
    }
}
