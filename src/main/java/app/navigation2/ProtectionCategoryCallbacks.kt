/*
 * Implements the listener for the protection category fragment. Both open-service callbacks go to
 * the fragment's handleAccountAdded, one passing an email and the other a credential, while
 * openCheckup navigates to the scan screen.
 */
package app.navigation2

import app.nav.navigate
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.protection.ProtectionCategoryFragment
import ui.actions.JalvaRixListener

class ProtectionCategoryCallbacks(private val fragment: ProtectionCategoryFragment) : JalvaRixListener {
    override fun openServiceWithEmail(serviceType: ServiceType?, accountType: AccountType?, email: String) {
        fragment.handleAccountAdded(accountType, serviceType, email, null)
    }

    override fun openServiceWithDetail(serviceType: ServiceType?, accountType: AccountType?, credential: String?) {
        fragment.handleAccountAdded(accountType, serviceType, null, credential)
    }

    override fun openCheckup(serviceType: ServiceType, accountType: AccountType, checkupFilterId: String?) {
        // Only serviceType, checkupFilterId and accountType vary; PROTECT_STORY, "default" and the
        // nulls are fixed.
        navigate(fragment, ToScan(serviceType, ConnectedServiceFromView.PROTECT_STORY, null, null, "default", null,
            checkupFilterId, null, accountType))
    }

}
