/*
 * Routes from the home fragment to the search directions when invoked, using the back-stack tag
 * "HomeToSearch".
 */
package app.home.navigation

import app.activity2.ToSearchScreen
import app.nav.NavStackOptions
import app.nav.navigate
import com.dorlalin.ui.home.HomeV4Fragment

/**
 * Routes to the search screen.
 */
class OpenSearchRoute(private val homeFragment: HomeV4Fragment) : () -> Unit {

    override fun invoke() {
        // The string "home" is the only argument given to the search directions.
        val directions = ToSearchScreen("home")
        val options = NavStackOptions(
            "HomeToSearch",
            true
        )
        homeFragment.navigate(directions, navStackOptions = options)
    }
}
