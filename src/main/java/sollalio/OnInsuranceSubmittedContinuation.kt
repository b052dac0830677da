/*
 * Enrolls the user in insurance with the given name and email, then either records the identity
 * theft service and moves the review on, or shows an alert. The run works on the view model's own
 * members through apply: it reduces loading state, calls the enrollment use case, the service
 * manager and analytics, and sends events on the view model's channel. Loading is set before the
 * enrollment call and cleared on both outcomes, so the spinner never stays on after a result
 * arrives.
 */
package sollalio

import androidx.lifecycle.viewModelScope
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.alerts.AlertData
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.service.ServiceConnectionState
import com.dorlalin.core.service.ServiceType
import app.event.EventsObservable
import app.event.RandomIdEvent
import app.usecase.insurance.EnrollInsuranceUseCase
import app.interactor.execute
import kotlinx.coroutines.launch
import sollalio.SollaLioReviewViewModel.Event
import sollalio.review.PartialViewState

class OnInsuranceSubmittedContinuation(
    private val viewModel: SollaLioReviewViewModel,
    private val firstName: String?,
    private val lastName: String?,
    private val email: String?,
    private val skipFlow: Boolean
) {

    suspend fun run() = viewModel.apply {
        reduceState(PartialViewState.SetLoading(true))

        // The enrollment call suspends until a result arrives, and the branch below is chosen only
        // by whether that result is a Success or a Failure.
        val result = insuranceEnrollmentUseCase.execute(EnrollInsuranceUseCase.Params(firstName, lastName, email))
        when (result) {
            is Result.Success -> {
                val type = AccountType.PERSONAL
                // Null or blank emails are not stored, but enrollment success still continues with
                // the account steps below.
                if (email != null && !email.isBlank()) {
                    serviceManager.storeLoginEmail(ServiceType.IDENTITY_THEFT, email, type)
                }

                val serviceType = ServiceType.IDENTITY_THEFT
                // Account, sync cleanup and analytics steps run only when identity theft is
                // not yet connected.
                if (serviceManager.getConnectionState(serviceType) != ServiceConnectionState.CONNECTED) {
                    serviceManager.addConnectedAccount(serviceType, type)
                    // When the service manager reports a last sync time of -1, all its data is
                    // cleared before the analytics calls.
                    if (serviceManager.getLastSyncTime() == -1L) {
                        serviceManager.clearAllData()
                    }

                    analyticsManager.trackServiceClose(serviceType)
                    // The index passed is the size of the email list that the service manager
                    // returns for the identity theft personal account.
                    analyticsManager.trackViewWithIndex(
                        serviceType.type,
                        ConnectedServiceFromView.UNSECURED_WIFI_REVIEW,
                        serviceManager.getEmails(serviceType, type).size,
                        args.analyticSource
                    )
                }

                reduceState(PartialViewState.SetLoading(false))
                // Navigation runs in its own coroutine, so run() returns without waiting for it,
                // and the state it reads already has loading cleared.
                viewModelScope.launch {
                    val currentViewState = currentViewState()
                    val currentScreenIndex = currentViewState.currentScreenIndex
                    val screens = currentViewState.screens

                    // Move on while the current screen is not the last one
                    if (currentScreenIndex < screens.lastIndex) {
                        eventChannel.send(Event.OpenNextScreen(currentScreenIndex + 1, screens, args.analyticSource))
                    } else {
                        val connectedAccessPoint = alleVexService.getConnectedAccessPoint()
                        if (connectedAccessPoint != null) {
                            alleVexService.markJoined(connectedAccessPoint)
                        }
                        alleVexService.setUnreviewedSollaLio(null)
                        // With skipFlow, only Finish is sent and no RandomIdEvent is posted.
                        if (skipFlow) {
                            finishFlow()
                        } else {
                            eventChannel.send(Event.Finish)
                            EventsObservable.post(RandomIdEvent())
                        }
                    }
                }
            }

            is Result.Failure -> {
                reduceState(PartialViewState.SetLoading(false))
                // Failure data that is not AlertData is sent as a null alert.
                eventChannel.send(Event.ShowAlert(result.data as? AlertData))
            }
        }
    }
}
