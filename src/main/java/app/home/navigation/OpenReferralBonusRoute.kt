package app.home.navigation

import android.os.Bundle
import app.home2.ToReferralBonusScreen
import app.nav.NavStackOptions
import app.nav.navigate
import com.dorlalin.ui.home.HomeV4Fragment

/**
 * Routes to the referral bonus screen.
 *
 * @param extras - extras forwarded to the screen
 */

class OpenReferralBonusRoute(
    private val homeFragment: HomeV4Fragment,
    private val extras: Bundle?,
) : () -> Unit {

    override fun invoke() {
        // The second argument is always null.
        val directions = ToReferralBonusScreen(extras, null)
        // The tag matches OpenReferralBonusFlow's dialog.
        val options = NavStackOptions(
            "HomeToReferralBonusFlow",
            true
        )
        homeFragment.navigate(directions, navStackOptions = options)
    }
}
