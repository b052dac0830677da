/*
 * Handles the submit click on the email entry screen. It saves the typed text, and when the text
 * passes isEmail it links the personal account for ServiceType.IXROLIX and records analytics. It
 * then starts two follow-up coroutines on the view model's scope.
 */
package app.ui.screens

import androidx.lifecycle.viewModelScope
import app.chat.text.isEmail
import app.model.JalreNexEmailEntryV3Model
import app.onboarding3.JalreNexEmailEntryV3ViewModel
import app.onboarding3.emailSubmittedContinuation
import app.onboarding3.enableEmailMonitoringContinuation
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.launch

internal class ServiceConnectOnClickAction(
    private val item : JalreNexEmailEntryV3Model?,
    private val viewModel : JalreNexEmailEntryV3ViewModel
) : () -> Unit {
    override fun invoke() {
        // A null model or a null input item returns before anything is saved. Null text goes on as
        // "".
        val inputItem = item?.emailInputItem ?: return
        val email = inputItem.text ?: ""
        // The save happens before validation, so text that fails isEmail is still saved.
        viewModel.saveEmail(email, inputItem)
        if (isEmail(email)) {
            // Connect the personal dark web monitoring account for this address
            if (isEmail(email)) {
                val serviceType = ServiceType.IXROLIX
                val accountType = AccountType.PERSONAL
                val serviceManager = viewModel.serviceManager
                serviceManager.setActiveEmail(serviceType, email, accountType)
                val isServiceEnabled = serviceManager.isServiceLinked(serviceType)
                val analyticsTracker = viewModel.analyticsManager
                // Enable tracking, adding the account, and the possible clearAllData run only when
                // the service is not already linked. clearAllData runs only when getLastSyncTime()
                // returns exactly -1.
                if (!isServiceEnabled) {
                    analyticsTracker.trackServiceEnabled(serviceType)
                    serviceManager.addConnectedAccount(serviceType, accountType)
                    if (serviceManager.getLastSyncTime() == -1L) {
                        serviceManager.clearAllData()
                    }
                }
                // The login email is stored whether or not the service was linked before this
                // click.
                serviceManager.storeLoginEmail(serviceType, email, accountType)
                // The count sent to analytics is the number of emails for this service and account
                // type, read after the store above.
                analyticsTracker.trackServiceConnected(serviceType.type, ConnectedServiceFromView.RISK_ONBOARDING, serviceManager.getEmails(serviceType, accountType).size, null)
            }
            // These are two separate launches. Neither waits for the other, so their steps may
            // interleave.
            viewModel.viewModelScope.launch { viewModel.enableEmailMonitoringContinuation(email) }
            viewModel.viewModelScope.launch { viewModel.emailSubmittedContinuation() }
        }
    }
}
