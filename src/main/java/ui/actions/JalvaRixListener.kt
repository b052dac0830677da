package ui.actions

import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType

/**
 * Callbacks from the service sheets (GalleTiaFragment, DisconnectSheetFragment, the email dialog)
 * to the screen that hosts them, found as the sheet's listener or parent fragment.
 */
interface JalvaRixListener {
    /** An email was given for the service; the host starts its breach scan or login with it. */
    fun onEmailAdded(serviceType: ServiceType?, accountType: AccountType?, email: String)

    /** Another credential (or none) was given for the service. */
    fun onCredentialAdded(serviceType: ServiceType?, accountType: AccountType?, credential: String?)

    /** The sheet's checkup action: open the service's checkup, filtered when a filter id is given. */
    fun openCheckup(serviceType: ServiceType?, accountType: AccountType?, checkupFilterId: String?)
}
