/*
 * Shows the contacts data leaks list as a tablet dialog for My Team, passing only the start
 * destination and stack id HomeToMyTeam, as the phone version does.
 */
package app.home.navigation

import app.cards2.showTabletDialog
import com.dorlalin.core.entity.tablet.TabletStartDestination
import com.dorlalin.ui.home.HomeV4Fragment

class MyTeamTabletNavigation(
    private val fragment: HomeV4Fragment
) : () -> Unit {
    override fun invoke() {
        fragment.showTabletDialog(
            TabletStartDestination.CONTACTS_DATA_LEAKS_LIST,
            navStackId = "HomeToMyTeam"
        )
    }
}
