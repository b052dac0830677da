/*
 * Shows the search screen as a tablet dialog from the home fragment when invoked, with no
 * arguments or tag.
 */
package app.home.navigation

import app.cards2.showTabletDialog
import com.dorlalin.core.entity.tablet.TabletStartDestination
import com.dorlalin.ui.home.HomeV4Fragment

/**
 * Opens the search screen as a tablet dialog.
 */
class OpenSearchScreen(private val homeFragment: HomeV4Fragment) : () -> Unit {

    override fun invoke() {
        val startDestination = TabletStartDestination.SEARCH
        homeFragment.showTabletDialog(startDestination)
    }
}
