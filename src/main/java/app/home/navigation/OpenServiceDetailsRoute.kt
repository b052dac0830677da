package app.home.navigation

import app.home2.ToServices
import app.nav.navigate
import com.dorlalin.ui.home.HomeV4Fragment

/**
 * Routes to the services screen.
 */
class OpenServiceDetailsRoute(private val homeFragment: HomeV4Fragment) : () -> Unit {

    /**
     * Always null, so no setting action is passed.
     */
    private val serviceId : String? = null
    override fun invoke() {
        val directions = ToServices(false, serviceId)
        homeFragment.navigate(directions)
    }
}
