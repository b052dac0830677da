/*
 * Navigates phones to the SelvaDor confirmation screen in a new stack HomeToSelvaDorSuccess,
 * marking the visit as invited from home.
 */
package app.home.navigation

import android.os.Bundle
import app.activity2.ToSelvaDorConfirmationScreen
import app.nav.NavStackOptions
import app.nav.navigate
import com.dorlalin.ui.home.HomeV4Fragment

class SelvaDorSuccessPhoneNavigation(
    private val fragment: HomeV4Fragment
) : () -> Unit {

    /**
     * A val initialised to null and never reassigned, so ToSelvaDorConfirmationScreen always
     * receives null extras.
     */
    private val extras: Bundle? = null

    override fun invoke() {
        val navDirections = ToSelvaDorConfirmationScreen(
            invitedFrom = "home",
            extras = extras
        )
        fragment.navigate(
            directions = navDirections,
            navStackOptions = NavStackOptions(
                stackId = "HomeToSelvaDorSuccess",
                newStack = true
            )
        )
    }
}
