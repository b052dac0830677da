/*
 * Opens the SoltaVel signup destination on phone layouts, passing the given
 * ConnectedServiceFromView value in the directions.
 */
package app.home.navigation

import app.home2.ToSoltaVelSignup
import app.nav.navigate
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.ui.home.HomeV4Fragment

class ConnectedServicePhoneNavigation(
    private val connectedServiceFromView: ConnectedServiceFromView,
    private val fragment: HomeV4Fragment
) : () -> Unit {
    override fun invoke() {
        // Uses plain navigate with no stack options, unlike most phone navigations here.
        fragment.navigate(
            directions = ToSoltaVelSignup(connectedServiceFromView)
        )
    }
}
