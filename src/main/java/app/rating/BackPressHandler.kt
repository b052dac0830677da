package app.rating

import androidx.activity.OnBackPressedCallback
import com.dorlalin.ui.TabletDialogFragment
import app.nav.popBackStackWithResultRoot

/**
 * On the root screen, back dismisses only the dialog when notifications are enabled. Otherwise it
 * finishes the whole activity.
 */
class BackPressHandler(private val fragment: TabletDialogFragment): (OnBackPressedCallback) -> Unit{
    override fun invoke(callback: OnBackPressedCallback) {
        val navController = fragment.navController

        // A true result means an entry was popped, so nothing else happens.
        if (fragment.popBackStackWithResultRoot(navController = navController as? androidx.navigation.NavHostController)) {
            return
        }
        // We are on root screen
        val userInteractionsManager = fragment.userDataManager
        if (userInteractionsManager.isNotificationsEnabled()) {
            // notifications are enabled do normal system handle
            fragment.dismiss()
        } else {
            // close the whole activity instead of only the dialog
            fragment.activity?.finish()
        }
    }
}
