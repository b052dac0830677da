/*
 * Shows the services screen as a tablet dialog when invoked, passing a single setting action
 * argument.
 */
package app.home.navigation

import androidx.core.os.bundleOf
import app.cards2.showTabletDialog
import com.dorlalin.core.entity.tablet.TabletStartDestination
import com.dorlalin.ui.home.HomeV4Fragment

/**
 * Opens the services screen as a tablet dialog.
 */
class OpenServicesSettings(private val homeFragment: HomeV4Fragment) : () -> Unit {

    /**
     * Always null, so the bundle still holds the key "settingAction" but maps it to null.
     */
    private val settingAction: String? = null

    override fun invoke() {
        val startDestination = TabletStartDestination.SERVICES
        val args = bundleOf("settingAction" to settingAction)
        homeFragment.showTabletDialog(startDestination, args)
    }

}
