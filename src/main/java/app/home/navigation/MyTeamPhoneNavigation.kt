/*
 * Opens the contacts data leaks list for My Team on phones, in a new stack HomeToMyTeam that the
 * tablet dialog also names.
 */
package app.home.navigation

import app.activity2.ToContactsDataLeaksListScreen
import app.nav.NavStackOptions
import app.nav.navigate
import com.dorlalin.ui.home.HomeV4Fragment

class MyTeamPhoneNavigation(
    private val fragment: HomeV4Fragment
) : () -> Unit {
    override fun invoke() {
        // The directions get null as their single argument.
        val navDirections = ToContactsDataLeaksListScreen(null)
        fragment.navigate(
            directions = navDirections,
            navStackOptions = NavStackOptions(
                stackId = "HomeToMyTeam",
                newStack = true
            )
        )
    }
}
