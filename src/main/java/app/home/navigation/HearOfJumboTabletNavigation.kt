/*
 * Opens Hear of Jumbo as a tablet dialog with empty arguments under stack id riskOnBoardingFlow,
 * while the matching phone entry, HearOfJumboPhoneGuard, throws instead.
 */
package app.home.navigation

import androidx.core.os.bundleOf
import app.cards2.showTabletDialog
import com.dorlalin.core.entity.tablet.TabletStartDestination
import com.dorlalin.ui.home.HomeV4Fragment

class HearOfJumboTabletNavigation(
    private val fragment: HomeV4Fragment
) : () -> Unit {
    override fun invoke() {
        fragment.showTabletDialog(
            startDestination = TabletStartDestination.HEAR_OF_JUMBO,
            navArgs = bundleOf(),
            navStackId = "riskOnBoardingFlow"
        )
    }
}
