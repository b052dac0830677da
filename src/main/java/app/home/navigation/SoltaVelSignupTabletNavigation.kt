/*
 * Shows the identity theft signup destination as a tablet dialog and passes the
 * ConnectedServiceFromView value in a bundle, with no stack id given.
 */
package app.home.navigation

import android.os.Bundle
import app.cards2.showTabletDialog
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.tablet.TabletStartDestination
import com.dorlalin.ui.home.HomeV4Fragment

class SoltaVelSignupTabletNavigation(
    private val connectedServiceFromView: ConnectedServiceFromView,
    private val fragment: HomeV4Fragment
) : () -> Unit {
    override fun invoke() {
        fragment.showTabletDialog(
            startDestination = TabletStartDestination.IDENTITY_THEFT_SIGNUP,
            navArgs = Bundle().apply {
                // The key is the KClass toString result, so the reader must use the same string;
                // the value must be Serializable for putSerializable.
                putSerializable(ConnectedServiceFromView::class.toString(), connectedServiceFromView)
            }
        )
    }
}
