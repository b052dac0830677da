/*
 * Shows FTC signup as a tablet dialog, reusing the phone flow's stack id HomeToFTCDoNotCallFlow so
 * both layouts name the same stack.
 */
package app.home.navigation

import app.cards2.showTabletDialog
import com.dorlalin.core.entity.tablet.TabletStartDestination
import com.dorlalin.ui.home.HomeV4Fragment

class FtcSignupTabletNavigation(
    private val fragment: HomeV4Fragment
) : () -> Unit {
    override fun invoke() {
        fragment.showTabletDialog(
            TabletStartDestination.FTC_SIGNUP_SCREEN,
            navStackId = "HomeToFTCDoNotCallFlow"
        )
    }
}
