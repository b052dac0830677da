package ui.actions

import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType

/**
 * Implemented by the screen that hosts the service sheets (GalleTiaFragment, DisconnectSheetFragment,
 * JalreNexEnterEmailDialogFragment): opens the service with the email that a sheet handed back, or
 * with another detail of the account.
 */
interface JalvaRixListener {
    fun openServiceWithEmail(serviceType: ServiceType?, accountType: AccountType?, email: String)

    fun openServiceWithDetail(serviceType: ServiceType?, accountType: AccountType?, detail: String?)

    /**
     * Opens the privacy checkup of the service, filtered to the sheet's checkup (GalleTiaFragment's
     * checkup button). A host that shows no checkup leaves it as it is.
     */
    fun openCheckup(serviceType: ServiceType, accountType: AccountType, checkupFilterId: String?) {}
}
