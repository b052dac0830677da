/*
 * Shows the briefing survey as a tablet dialog from the home fragment when invoked, passing only
 * the start destination, with no arguments or tag.
 */
package app.home.navigation

import app.cards2.showTabletDialog
import com.dorlalin.core.entity.tablet.TabletStartDestination
import com.dorlalin.ui.home.HomeV4Fragment

/**
 * Opens the briefing survey as a tablet dialog.
 */
class OpenBriefingSurveyScreen(
    private val homeFragment: HomeV4Fragment,
) : () -> Unit {

    override fun invoke() {
        val startDestination = TabletStartDestination.BRIEFING_SURVEY
        homeFragment.showTabletDialog(startDestination)
    }
}
