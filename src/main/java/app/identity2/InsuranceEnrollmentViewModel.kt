/*
 * Holds the insurance sign-up screen state and merges partial updates into it. initState creates
 * the state once, seeded with the price label from RiskState. It then starts
 * FetchScreenDataCoroutine with this view model, which can reach the use cases and managers
 * through their internal properties. Results come back through applyEvent, which patches only the
 * fields each partial state carries. One-off outcomes go out through eventChannel.
 */
package app.identity2

import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import app.di3.ServiceManager
import app.identity.EnrollmentStatus
import app.identity.SoltaVelCredentialsPvs
import app.identity.SoltaVelSignupViewState
import app.identity.SignUpInProgressPVS
import app.identity.SignUpStatusPVS
import app.riskstate.RiskState
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import app.usecase.PreFilledInsuranceUseCase
import app.usecase.insurance.EnrollInsuranceUseCase
import app.pvs.PartialViewState
import com.dorlalin.core.entity.alerts.AlertData
import com.dorlalin.core.entity.soltaVel.InsuranceEnrollmentForm
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class InsuranceEnrollmentViewModel(
    internal val analyticsManager: AnalyticsTracker,
    internal val serviceManager: ServiceManager,
    internal val preFilledInsuranceUseCase: PreFilledInsuranceUseCase,
    internal val insuranceEnrollmentUseCase: EnrollInsuranceUseCase,
    private val insuranceEntitlementRepo: RiskState
) : BaseViewModel<ViewEvent, SoltaVelSignupViewState>() {

    /**
     * Public, so code outside the view model can send outcomes. It is buffered, and receiveAsFlow
     * gives each outcome to one collector.
     */
    val eventChannel = Channel<InsuranceEnrollmentState>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    override fun createInitialState(params: ViewEvent?) =
        SoltaVelSignupViewState(
            firstName = null,
            lastName = null,
            email = null,
            ctaLabelRes = null,
            signupStatus = null,
            enrollmentForm = null,
            formattedPriceLevel = insuranceEntitlementRepo.getLabel()
        )

    override fun initState(params: ViewEvent?): MutableStateFlow<SoltaVelSignupViewState> {
        if (isStateInitialized()) {
            return state
        }
        state =
            MutableStateFlow(
                SoltaVelSignupViewState(
                    firstName = null,
                    lastName = null,
                    email = null,
                    ctaLabelRes = null,
                    signupStatus = null,
                    enrollmentForm = null,
                    formattedPriceLevel = insuranceEntitlementRepo.getLabel()
                )
            )
        // Runs in viewModelScope, so the fetch is cancelled with the view model. It starts only
        // after state is set, so any applyEvent call made during it has a state to copy.
        viewModelScope.launch {
            FetchScreenDataCoroutine(this@InsuranceEnrollmentViewModel).run()
        }
        return state
    }

    /**
     * Each branch copies currentViewState and overwrites just its own fields, so updates arriving
     * in any order keep each other's data. A PartialViewState of another type leaves the state
     * unchanged.
     */
    fun applyEvent(event: PartialViewState) {
        when (event) {
            is SoltaVelCredentialsPvs -> {
                state.value =
                    currentViewState.copy(
                        firstName = event.firstName,
                        lastName = event.lastName,
                        email = event.email,
                        ctaLabelRes = event.ctaLabelRes
                    )
            }

            is SignUpStatusPVS -> {
                // Leaves the name, email and CTA label as they were.
                state.value =
                    currentViewState.copy(
                        signupStatus = event.status,
                        enrollmentForm = event.enrollmentForm
                    )
            }

            is SignUpInProgressPVS -> {
                // Forces the status to IN_PROGRESS whatever it was before, and keeps the existing
                // ctaLabelRes.
                state.value =
                    currentViewState.copy(
                        firstName = event.firstName,
                        lastName = event.lastName,
                        email = event.email,
                        enrollmentForm = event.enrollmentForm,
                        signupStatus = EnrollmentStatus.IN_PROGRESS
                    )
            }
        }
    }

    /**
     * One-shot outcomes for the screen: a sign-up error with optional alert content, or a switch
     * to the active-insurance screen carrying the enrollment form, which may be null.
     */
    sealed class InsuranceEnrollmentState {
        data class ErrorEncounteredDuringSignUp(val alertData: AlertData?) : InsuranceEnrollmentState()

        data class ShowInsuranceActiveScreen(val form: InsuranceEnrollmentForm?) : InsuranceEnrollmentState()
    }
}
