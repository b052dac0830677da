/*
 * Completion callback that ends the demographic step by calling popBackStackWithResultRoot on its
 * fragment.
 */
package app.navigation

import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.onboarding.v3.DemographicFragment

internal class DemographicDone(private val fragment: DemographicFragment) : () -> Unit {
    override fun invoke() {
        fragment.popBackStackWithResultRoot()
    }
}
