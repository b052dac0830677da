/*
 * Applies the result of an identity-theft enrollment submission to IdTheftFormViewModel. The form
 * is published as submitting first. On success, the service manager records the active email and,
 * if the service is not yet connected, the connected account and analytics. Then a launched
 * coroutine syncs the account and runs RiskIdTheftShowNextContinuation. On failure, the form is
 * re-enabled and an error dialog event is sent.
 */
package app.onboarding3

import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.alerts.AlertData
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.soltaVel.InsuranceEntitlementStatus
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.service.ServiceConnectionState
import com.dorlalin.core.service.ServiceType
import androidx.lifecycle.viewModelScope
import app.analytics2.DataSourceType
import kotlinx.coroutines.launch

class RiskIDTheftEnrollmentResultAction(
    private val viewModel: IdTheftFormViewModel,
    private val result: Result<Unit>,
) {
    suspend fun run() {
        // The form is disabled before the result is checked; it is enabled again on failure and
        // stays disabled for any other Result type.
        val disabledFormModel = viewModel.buildIdTheftForm(isSubmittingForm = true)
        viewModel.publishState(disabledFormModel)

        if (result is Result.Success) {
            viewModel.analyticsManager.trackServiceCloseWithIndex(
                dataSource = DataSourceType.IDENTITY_INSURANCE_V1.type
            )

            // This one accountType is used for setActiveEmail, addConnectedAccount and the email
            // count, so all three refer to the same account.
            val accountType = viewModel.serviceManager.getPreferredAccountType(
                ServiceType.IDENTITY_THEFT,
                AccountType.PERSONAL,
            )
            viewModel.serviceManager.setActiveEmail(
                serviceType = ServiceType.IDENTITY_THEFT,
                email = viewModel.email,
                accountType = accountType,
            )

            val serviceConnected = viewModel.serviceManager
                .getConnectionState(ServiceType.IDENTITY_THEFT) == ServiceConnectionState.CONNECTED

            // connectService and the connection analytics run only if the state does not yet
            // read CONNECTED.
            if (!serviceConnected) {
                viewModel.serviceManager.addConnectedAccount(
                    ServiceType.IDENTITY_THEFT,
                    accountType
                )
                // This check runs only on the not-yet-connected path, after the account has been
                // added.
                if (viewModel.serviceManager.getLastSyncTime() == -1L) {
                    viewModel.serviceManager.clearAllData()
                }

                // analytics
                viewModel.analyticsManager.trackServiceClose(
                    ServiceType.IDENTITY_THEFT
                )

                // The reported count is the size of the email list for IDENTITY_THEFT and
                // accountType, read after setActiveEmail ran.
                viewModel.analyticsManager.trackServiceConnected(
                    ServiceType.IDENTITY_THEFT.type,
                    ConnectedServiceFromView.RISK_ONBOARDING,
                    viewModel.serviceManager.getEmails(
                        ServiceType.IDENTITY_THEFT,
                        accountType,
                    ).size,
                    null,
                )
            }

            // The sync and the next step run in a new coroutine, so run returns without waiting.
            // RiskIdTheftShowNextContinuation starts only after syncAccount returns.
            viewModel.viewModelScope.launch {
                viewModel.serviceManager.userDataManager.syncAccount(ServiceType.IDENTITY_THEFT, null, null, null)
                RiskIdTheftShowNextContinuation(viewModel)()
            }
        } else if (result is Result.Failure) {
            // The enabled form is published before the error event is sent, so the dialog appears
            // over an editable form.
            viewModel.publishState(viewModel.buildIdTheftForm(isSubmittingForm = false))
            viewModel.eventChannel.send(
                IdTheftFormViewModel.Event.ShowErrorDialog(
                    alertData = result.data as? AlertData,
                )
            )
        }
    }
}
