/*
 * Handles the result of the email-entry dialog. For a non-blank email, it links a personal IXROLIX
 * account when none is linked yet and makes a tracking call. It then stores the email as both the
 * login email and the active email. Whatever was entered, it then navigates to the IXROLIX login
 * destination with the preferred account type. Cancelling only dismisses the dialog.
 */
package services

import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.dialog.EnterEmailDialogFragment
import com.dorlalin.ui.protect.ServicesFragment
import app.nav.navigate

class ServicesEmailListener(
        private val servicesFragment: ServicesFragment,
        private val viewSource: ConnectedServiceFromView
) : EnterEmailDialogFragment.EmailCallback {

    override fun onEmailEntered(email: String) {
        servicesFragment.run {
            if (email.isNotBlank()) {
                val type = ServiceType.IXROLIX
                val accountType = AccountType.PERSONAL
                // The account is added only when IXROLIX is not yet linked. Data is cleared only
                // if the last sync time is also -1L.
                if (!serviceManager.isServiceLinked(type)) {
                    featureFlags.trackServiceClose(type)
                    serviceManager.addConnectedAccount(type, accountType)
                    if (serviceManager.getLastSyncTime() == -1L) {
                        serviceManager.clearAllData()
                    }
                }

                // The count passed here is read before storeLoginEmail runs, so it counts only the
                // emails stored before this one.
                featureFlags.trackViewWithIndex(type.type, viewSource, serviceManager.getEmails(type, accountType).size, null)
                serviceManager.storeLoginEmail(type, email, accountType)
                serviceManager.setActiveEmail(type, email, accountType)
            }
        }
        // This runs even for a blank email, because only the storage steps above are guarded by
        // isNotBlank.
        val type = ServiceType.IXROLIX
        val preferredAccountType = servicesFragment.serviceManager.getPreferredAccountType(type,
            AccountType.PERSONAL)
        // The source passed is always PROTECT_APP, not this listener's viewSource. Both onboarding
        // flags are false.
        servicesFragment.navigate(ToLogin(type, ConnectedServiceFromView.PROTECT_APP, null, false, false, preferredAccountType))
    }

    override fun onDialogCancelled(dialogFragment: EnterEmailDialogFragment) {
        dialogFragment.dismiss()
    }
}
