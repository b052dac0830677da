package app.home.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import app.cards2.showTabletDialog
import com.dorlalin.core.entity.tablet.TabletStartDestination
import com.dorlalin.ui.home.HomeV4Fragment

/**
 * Opens the referral bonus flow as a tablet dialog.
 *
 * @param extras - optional extras forwarded to the screen
 * @param analyticsSource - optional param specifying source of the screen
 */

class OpenReferralBonusFlow(
    private val extras: Bundle?,
    private val homeFragment: HomeV4Fragment,
    private val analyticsSource: String?
) : () -> Unit {

    override fun invoke() {
        // When both inputs are null, null is passed instead of a bundle. Otherwise both keys are
        // put, so one of them may hold null.
        val bundle = if (extras != null || analyticsSource != null) {
            bundleOf(
                "analyticsSource" to analyticsSource,
                "extras" to extras
            )
        } else {
            null
        }
        val startDestination = TabletStartDestination.REFERRAL_BONUS
        // The tag matches OpenReferralBonusRoute.
        homeFragment.showTabletDialog(startDestination, bundle, "HomeToReferralBonusFlow")
    }
}
