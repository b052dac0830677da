/*
 * Routes from the home fragment to the circle intro directions when invoked, choosing the
 * back-stack tag from the circle type.
 */
package app.home.navigation

import app.home2.ToCircleIntroScreen
import app.nav.NavStackOptions
import app.nav.navigate
import com.dorlalin.circle.networking.entities.CircleType
import com.dorlalin.ui.home.HomeV4Fragment

/**
 * Routes to the circle intro screen, tagged by the given [CircleType].
 */
class OpenCircleRouteByType(
    private val homeFragment: HomeV4Fragment,
    private val circleType: CircleType,
) : () -> Unit {

    override fun invoke() {
        val directions = ToCircleIntroScreen(circleType)
        // Uses the same type-to-tag mapping as OpenCircleIntroScreen; for example, FAMILY gives
        // "HomeToCircle" on both paths.
        val tag = when (circleType) {
            CircleType.FAMILY -> "HomeToCircle"
            CircleType.TEAM -> "HomeToMyTeam"
        }
        val options = NavStackOptions(
            tag,
            true
        )
        homeFragment.navigate(directions, navStackOptions = options)
    }
}
