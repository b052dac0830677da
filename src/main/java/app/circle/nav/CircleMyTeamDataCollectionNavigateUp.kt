/*
 * Back callback for the my team data collection screen. Invoking it passes the hosting fragment to
 * popBackStackWithResultRoot.
 */
package app.circle.nav

import com.dorlalin.ui.circle.CircleMyTeamDataCollectionFragment
import app.nav.popBackStackWithResultRoot

/**
 * Back callback for [CircleMyTeamDataCollectionFragment].
 */
internal class CircleMyTeamDataCollectionNavigateUp(
    private val fragment: CircleMyTeamDataCollectionFragment
) : () -> Unit {
    override fun invoke() {
        popBackStackWithResultRoot(fragment)
    }
}
