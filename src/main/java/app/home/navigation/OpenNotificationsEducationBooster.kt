/*
 * Shows the notifications education booster as a tablet dialog when invoked, with both flags
 * passed as named arguments.
 */
package app.home.navigation

import androidx.core.os.bundleOf
import app.cards2.showTabletDialog
import com.dorlalin.core.entity.tablet.TabletStartDestination
import com.dorlalin.ui.home.HomeV4Fragment

/**
 * Opens the notifications education booster as a tablet dialog.
 *
 * @homeFragment instance of [HomeV4Fragment].
 */
class OpenNotificationsEducationBooster(
    private val homeFragment: HomeV4Fragment,
) : () -> Unit {

    /**
     * Both stay false, the same values OpenBoosterFlow gives its directions by position.
     */
    private val isFreeTrialVariant: Boolean = false
    private val isInOnboarding: Boolean = false

    override fun invoke() {
        val startDestination = TabletStartDestination.NOTIFICATIONS_EDUCATION_BOOSTER
        // The receiving screen must read these key names exactly as written here.
        val args = bundleOf(
            "isFreeTrialVariant" to isFreeTrialVariant,
            "isInOnboarding" to isInOnboarding
        )
        homeFragment.showTabletDialog(startDestination, args)
    }
}
