/*
 * Shows ID insurance signup V2 as a tablet dialog with an empty argument bundle, under the same
 * stack id HomeToIDInsuranceSignupFlowV2 that the phone navigation uses.
 */
package app.home.navigation

import androidx.core.os.bundleOf
import app.cards2.showTabletDialog
import com.dorlalin.core.entity.tablet.TabletStartDestination
import com.dorlalin.ui.home.HomeV4Fragment

class IdInsuranceSignupV2TabletNavigation(
    private val fragment: HomeV4Fragment
) : () -> Unit {
    override fun invoke() {
        fragment.showTabletDialog(
            startDestination = TabletStartDestination.ID_INSURANCE_SIGNUP_V2,
            navArgs = bundleOf(),
            navStackId = "HomeToIDInsuranceSignupFlowV2"
        )
    }
}
