/*
 * Routes from the home fragment to the notifications education directions when invoked, with the
 * stack options tagged "HomeToBooster".
 */
package app.home.navigation

import app.ui.navigation.ToNotificationsEducation
import app.nav.NavStackOptions
import app.nav.navigate
import com.dorlalin.ui.home.HomeV4Fragment

/**
 * Routes to the booster flow.
 *
 * @homeFragment instance of [HomeV4Fragment].
 */
class OpenBoosterFlow(
    private val homeFragment: HomeV4Fragment,
) : () -> Unit {

    /**
     * Both flags are fixed at false, so every invocation builds identical directions.
     */
    private val isFreeTrialVariant: Boolean = false
    private val isInOnboarding: Boolean = false

    override fun invoke() {
        val destinations = ToNotificationsEducation(
            isFreeTrialVariant,
            isInOnboarding
        )
        // Takes the same tag as the booster tablet dialog in OpenDeviceSecurityBooster.
        val options = NavStackOptions(
            "HomeToBooster",
            true
        )
        homeFragment.navigate(destinations, navStackOptions = options)
    }
}
