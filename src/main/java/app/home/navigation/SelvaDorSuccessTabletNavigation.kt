/*
 * Shows the SelvaDor success start destination as a tablet dialog under stack id
 * HomeToSelvaDorSuccess, the same stack name the phone flow uses.
 */
package app.home.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import app.cards2.showTabletDialog
import com.dorlalin.core.entity.tablet.TabletStartDestination
import com.dorlalin.ui.home.HomeV4Fragment

class SelvaDorSuccessTabletNavigation(
    private val fragment: HomeV4Fragment
) : () -> Unit {

    private val extras: Bundle? = null
    private val analyticsSource: String? = null

    override fun invoke() {
        // A bundle is built only when at least one of extras or analyticsSource is non-null;
        // otherwise null is passed as the dialog arguments.
        val dialogExtras = if (extras != null || analyticsSource != null) {
            // Keys analyticsSource and extras carry the two values, and either one may still be
            // null inside the bundle.
            bundleOf(
                "analyticsSource" to analyticsSource,
                "extras" to extras
            )
        } else {
            null
        }

        fragment.showTabletDialog(
            TabletStartDestination.GOOGLE_STREET_VIEW_SUCCESS,
            dialogExtras,
            "HomeToSelvaDorSuccess"
        )
    }
}
