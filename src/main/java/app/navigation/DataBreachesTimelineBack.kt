/*
 * Back callback for the data breaches timeline screen: each call runs popBackStackWithResultRoot
 * on its fragment.
 */
package app.navigation

import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.onboarding.v3.DataBreachesTimelineFragment

internal class DataBreachesTimelineBack(private val fragment: DataBreachesTimelineFragment) : () -> Unit {
    override fun invoke() {
        fragment.popBackStackWithResultRoot()
    }
}
