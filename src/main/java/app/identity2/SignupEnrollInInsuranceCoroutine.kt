/*
 * Submits insurance enrollment from the sign-up flow with the given names and email, any of which
 * may be null. It first applies a SignUpInProgressPVS that carries the raw values and a form with
 * nulls replaced by empty strings. It then calls the enrollment use case with the raw values. On
 * success it stores the login email when one is present, registers the service and analytics when
 * it is not already connected, applies a SUCCESS status and sends ShowInsuranceActiveScreen with
 * the form. On failure it applies a status with null fields and sends
 * ErrorEncounteredDuringSignUp.
 */
package app.identity2

import app.identity.EnrollmentStatus
import app.identity.SignUpInProgressPVS
import app.identity.SignUpStatusPVS
import app.interactor.UseCase
import app.usecase.insurance.EnrollInsuranceUseCase
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.alerts.AlertData
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.soltaVel.InsuranceEnrollmentForm
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.service.ServiceConnectionState
import com.dorlalin.core.service.ServiceType
import app.interactor.execute

class SignupEnrollInInsuranceCoroutine constructor(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    private val viewModel: InsuranceEnrollmentViewModel,
    private val fromView: ConnectedServiceFromView,

    ) {

    suspend fun run() {


        // orEmpty turns each null into an empty string for the form only, while the use case below
        // still receives the original nullable values.
        val insuranceEnrollmentForm = InsuranceEnrollmentForm(firstName.orEmpty(), lastName.orEmpty(), email.orEmpty())
        // Update state to indicate submission is in progress
        viewModel.applyEvent(SignUpInProgressPVS(firstName, lastName, email, insuranceEnrollmentForm))

        // Enroll in insurance
        val result: Result<Unit> = viewModel.insuranceEnrollmentUseCase.execute(EnrollInsuranceUseCase.Params(firstName, lastName, email))

            when (result) {
                is Result.Success<*> -> {
                    // Enrollment in insurance was successful so add the identity theft service as connected account and send analytics.
                    val accountType = AccountType.PERSONAL

                    val serviceType = ServiceType.IDENTITY_THEFT
                    with (viewModel.serviceManager) {

                        // A null, empty or whitespace-only email is skipped, so only a non-blank
                        // address reaches storeLoginEmail.
                        if (email.isNullOrBlank()) {
                            // Do nothing
                        } else {
                            viewModel.serviceManager.storeLoginEmail(serviceType, email, accountType)
                        }

                        if (getConnectionState(serviceType) == ServiceConnectionState.CONNECTED) {
                            // Do nothing
                        } else {
                            // In this path the service close is tracked before the account is
                            // added, and the view is tracked after any data clearing.
                            viewModel.analyticsManager.trackServiceClose(serviceType)
                            viewModel.serviceManager.addConnectedAccount(serviceType, accountType)
                            // A value of -1L is the never-synced case, and only then is the
                            // existing data cleared.
                            if (getLastSyncTime() == -1L) {
                                // Clear all the data for the selected service only if the account
                                // hasn't synced before.
                                viewModel.serviceManager.clearAllData()
                            }
                            with(viewModel.analyticsManager) {
                                // fromView comes from the caller, so this step records whichever
                                // screen started the sign-up. The index is the number of emails
                                // stored for this service and account type.
                                trackViewWithIndex(serviceType.type, fromView, getEmails(serviceType, accountType).size, null)
                            }
                        }
                    }


                    // Update sub screen
                    viewModel.applyEvent(
                        SignUpStatusPVS(
                            EnrollmentStatus.SUCCESS,
                            insuranceEnrollmentForm
                        )
                    )
                    // This is sent after the SUCCESS status is applied, so the sub screen is
                    // updated before the navigation event is queued.
                    viewModel.eventChannel.send(InsuranceEnrollmentViewModel.InsuranceEnrollmentState.ShowInsuranceActiveScreen(insuranceEnrollmentForm))
                }

                is Result.Failure -> {
                    // Both the status and the form are null here, so the form built above is not
                    // carried into the failed state.
                    viewModel.applyEvent(
                        SignUpStatusPVS(
                        null, null)
                    )
                    // Failure data that is not an AlertData becomes null, and the error event is
                    // still sent.
                    val data = result.data as? AlertData
                    viewModel.eventChannel.send(InsuranceEnrollmentViewModel.InsuranceEnrollmentState.ErrorEncounteredDuringSignUp(data))
                }
            }
    }

}
