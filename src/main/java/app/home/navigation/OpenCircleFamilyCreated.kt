package app.home.navigation

import app.cards2.showTabletDialog
import com.dorlalin.core.entity.tablet.TabletStartDestination
import com.dorlalin.ui.home.HomeV4Fragment

/**
 * Opens the circle family created screen as a tablet dialog.
 */
class OpenCircleFamilyCreated(private val homeFragment: HomeV4Fragment) : () -> Unit {


    override fun invoke() {
        val startDestination = TabletStartDestination.CIRCLE_FAMILY_CREATED
        // No arguments are passed, but the tag HomeToCircle is shared with OpenCircleRoute and the
        // family circle intro.
        homeFragment.showTabletDialog(startDestination, null, "HomeToCircle")
    }

}
