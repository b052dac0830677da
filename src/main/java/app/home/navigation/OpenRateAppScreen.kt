package app.home.navigation

import app.cards2.showTabletDialog
import com.dorlalin.core.entity.tablet.TabletStartDestination
import com.dorlalin.ui.home.HomeV4Fragment

/**
 * Opens the rate app screen as a tablet dialog.
 */
class OpenRateAppScreen(private val homeFragment: HomeV4Fragment) : () -> Unit {

    override fun invoke() {
        val startDestination = TabletStartDestination.RATE_JUMBO
        // No arguments or tag are passed to the dialog.
        homeFragment.showTabletDialog(startDestination)
    }
}
