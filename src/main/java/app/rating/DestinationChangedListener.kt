/*
 * On every navigation destination change, a non-cancelable dialog becomes cancelable once
 * notifications are enabled. A cancelable one is never changed back, because only the false case
 * is re-evaluated.
 */
package app.rating

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.dorlalin.ui.TabletDialogFragment

class DestinationChangedListener(private val fragment: TabletDialogFragment) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        if (!fragment.isCancelable) {
            val userDataManager = fragment.userDataManager
            fragment.isCancelable = userDataManager.isNotificationsEnabled()
        }

    }
}
