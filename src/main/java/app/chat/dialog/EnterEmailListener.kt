/*
 * Handles the result of the email entry dialog on the chat details screen. A non-blank email is
 * registered through the view model's service manager, reported to analytics, stored as the login
 * email and then handed to the view model. Cancelling only dismisses the dialog.
 */
package app.chat.dialog

import app.chat.onReceivedIxroLixEmail
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.chat.ChatDetailsFragment
import com.dorlalin.ui.dialog.EnterEmailDialogFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class EnterEmailListener(private val fragment: ChatDetailsFragment) :
    EnterEmailDialogFragment.EmailCallback {

    override fun onEmailEntered(email: String) {
        val viewModel = fragment.viewModel
        val view = ConnectedServiceFromView.CHAT
        // Blank or whitespace-only input is ignored and causes no side effects.
        if (email.isNotBlank()) {
            val service = ServiceType.IXROLIX
            val type = AccountType.PERSONAL
            val serviceManager = viewModel.serviceManager
            // The email is made active first, and the linking, counting and storing below use the
            // same service and account type.
            serviceManager.setActiveEmail(service, email, type)
            val serviceLinked = serviceManager.isServiceLinked(service)
            val analyticsManager = fragment.analyticsManager
            if (!serviceLinked) {
                analyticsManager.trackServiceClose(service)
                serviceManager.addConnectedAccount(service, type)
                // If the last sync time reads -1L after the account is added, all stored data is
                // cleared.
                if (serviceManager.getLastSyncTime() == -1L) {
                    serviceManager.clearAllData()
                }
            }
            // The count passed here is the number of emails for this service and type after the
            // updates above.
            analyticsManager.trackViewWithIndex(
                    service.type,
                    view,
                    serviceManager.getEmails(service, type).size,
                    null
            )
            serviceManager.storeLoginEmail(service, email, type)
            // Runs last, after the email has been stored as the login email.
            viewModel.onReceivedIxroLixEmail(email, type)
        }
    }

    override fun onDialogCancelled(dialog: EnterEmailDialogFragment) {
        dialog.dismiss()
    }
}
