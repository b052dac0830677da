/*
 * Back callback for the data breaches summary screen: each call runs popBackStackWithResultRoot on
 * its fragment.
 */
package app.navigation

import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.onboarding.v3.DataBreachesSummaryFragment

internal class DataBreachesSummaryBack(private val fragment: DataBreachesSummaryFragment) : () -> Unit {
    override fun invoke() {
        fragment.popBackStackWithResultRoot()
    }
}
