package app.home.navigation

import android.os.Bundle
import app.bundle.putValue
import app.cards2.showTabletDialog
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.tablet.TabletStartDestination
import com.dorlalin.ui.home.HomeV4Fragment

class SoltaVelSignupTabletNavigation(
    private val connectedServiceFromView: ConnectedServiceFromView,
    private val fragment: HomeV4Fragment
) : () -> Unit {
    override fun invoke() {
        // No analyticsSource is passed, unlike the other tablet routes here.
        fragment.showTabletDialog(
            destination = TabletStartDestination.IDENTITY_THEFT_SIGNUP,
            extras = Bundle().apply {
                // The key is the KClass string form, so a reader must build its key the same way.
                putValue(ConnectedServiceFromView::class.toString(), connectedServiceFromView)
            }
        )
    }
}
