/*
 * Runs the enrollment submission for the confirm-info screen. It shows the submit button as
 * loading, calls the enrollment use case with the stored first name, last name and email, then
 * clears the loading state. On success it stores the login email with the service manager. When
 * the service does not already report CONNECTED, it also registers the identity-theft account and
 * sends analytics, and in every success case it launches the next-screen step. On failure it sends
 * a ShowErrorDialog event with the failure data, or null when that data is not an AlertData.
 */
package app.identity2

import androidx.lifecycle.viewModelScope
import app.analytics2.DataSourceType
import app.event.EventsObservable
import app.event.RandomIdEvent
import app.interactor.UseCase
import app.usecase.insurance.EnrollInsuranceUseCase
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.alerts.AlertData
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.service.ServiceConnectionState
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.launch
import app.interactor.execute

class EnrollInInsuranceProgramCoroutine(private val viewModel: IdInsuranceConfirmInfoViewModel) {

    suspend fun run() {

        // Rebuilds the model with isSubmitButtonLoading set to true, so the button shows progress
        // while the suspend call below runs.
        viewModel.updateState(viewModel.buildUiState(true))

        val firstName = viewModel.idInsurancePreferences.idInsuranceFirstName
        val lastName = viewModel.idInsurancePreferences.idInsuranceLastName
        // A null stored email becomes an empty string here, and on success that same value is
        // passed to storeLoginEmail.
        val email = viewModel.idInsurancePreferences.idInsuranceEmail ?: ""

        // Enroll in insurance
        val result: Result<Unit> = viewModel.insuranceEnrollmentUseCase.execute(EnrollInsuranceUseCase.Params(firstName, lastName, email))

        // The event is posted and the loading flag is cleared before the result is checked, so
        // both happen for success and failure alike.
        EventsObservable.post(RandomIdEvent())
        viewModel.updateState(viewModel.buildUiState(false))

        with (viewModel.analyticsManager) {
            when (result) {
                is Result.Success<*> -> {
                    // Enrollment in insurance was successful so add the identity theft service as connected account and send analytics.
                    trackFailure(DataSourceType.IDENTITY_INSURANCE_V1.type)

                    val accountType = AccountType.PERSONAL
                    val serviceType = ServiceType.IDENTITY_THEFT
                    with (viewModel.serviceManager) {
                        storeLoginEmail(serviceType, email, accountType)
                        // The account is added and tracked only when the service does not already
                        // report CONNECTED; otherwise only the login email is stored.
                        if (getConnectionState(serviceType) != ServiceConnectionState.CONNECTED) {
                            addConnectedAccount(serviceType, accountType)
                            // A value of -1L from getLastSyncTime is the case treated as never
                            // synced, and only then is clearAllData called.
                            if (getLastSyncTime() == -1L) {
                                // Clear all the data for the selected service only if the account
                                // hasn't synced before.
                                clearAllData()
                            }
                            trackServiceClose(serviceType)
                            trackViewWithIndex(serviceType.type, ConnectedServiceFromView.RISK_ONBOARDING, getEmails(serviceType, accountType).size, null)
                        }
                    }
                    // This runs as a separate coroutine in viewModelScope and is not awaited, so
                    // run returns without waiting for the next-screen step.
                    viewModel.viewModelScope.launch {
                        IdInsuranceShowNextScreenCoroutine(viewModel).run()
                    }
                }

                is Result.Failure -> {
                    // The safe cast gives null for failure data that is not an AlertData, and the
                    // dialog event is still sent with that null.
                    val data = result.data as? AlertData
                    viewModel.eventChannel.send(IdInsuranceConfirmInfoViewModel.ConfirmInfoEvent.ShowErrorDialog(data))
                }
            }
        }

    }
}
