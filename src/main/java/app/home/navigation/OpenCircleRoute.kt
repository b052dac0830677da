package app.home.navigation

import app.home2.ToCircleCreatedScreen
import app.nav.NavStackOptions
import app.nav.navigate
import com.dorlalin.ui.home.HomeV4Fragment

/**
 * Routes to the circle created screen by using [NavStackOptions].
 *
 * @property homeFragment instance of [HomeV4Fragment].
 */
class OpenCircleRoute(
    private val homeFragment: HomeV4Fragment,
) : () -> Unit {

    override fun invoke() {
        // The directions get a null argument. The tag matches OpenCircleFamilyCreated, so both use
        // HomeToCircle.
        val directions = ToCircleCreatedScreen(null)
        val options = NavStackOptions(
            "HomeToCircle",
            true
        )
        homeFragment.navigate(directions, navStackOptions = options)
    }
}
