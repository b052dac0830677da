package app.navigation

import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.onboarding.v3.RiskActivateIDTheftFragment

class RiskActivateIDTheftBackHandler(private val fragment: RiskActivateIDTheftFragment) : () -> Unit {
    /**
     * Whether popBackStackWithResultRoot found anything to pop is ignored here.
     */
    override fun invoke() {
        popBackStackWithResultRoot(fragment)
    }
}
