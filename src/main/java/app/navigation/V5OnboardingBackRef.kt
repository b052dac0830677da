/*
 * Back callback for the onboarding screen: each call runs popBackStackWithResultRoot on its
 * fragment.
 */
package app.navigation

import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.onboarding.v3.Jumbo5OnboardingFragment

internal class V5OnboardingBackRef(private val fragment: Jumbo5OnboardingFragment) : () -> Unit {
    override fun invoke() {
        fragment.popBackStackWithResultRoot()
    }
}
