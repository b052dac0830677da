/*
 * Runs the circle intro screen. It builds the starting state from the requested circle type,
 * tracks a loading flag and creates a family circle from the stored owner names. Outcomes reach
 * the UI as one-shot navigation events, pushed into a buffered channel and read through eventFlow,
 * while screen data lives in the view state. Extension functions elsewhere in this package reach
 * the channel and repository through their internal visibility.
 */
package app.circle.viewmodel

import android.annotation.SuppressLint
import app.alerts.AlertsPolicy
import app.circle.CreateCircleUseCase
import app.circle.state.CircleIntroViewState
import app.circle.state.CircleMyTeamUpdateState.UpdateLoading
import app.riskstate.RiskState
import app.ui.base.BaseViewModel
import circle.repo.CircleRepository
import com.dorlalin.circle.db.breaches.LocalTeamBreaches
import com.dorlalin.circle.networking.entities.CircleType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import app.interactor.execute

@SuppressLint("StaticFieldLeak")
class CircleIntroViewModel(
    private val contentAccessManager: AlertsPolicy,
    internal val circleRepo: CircleRepository,
    private val createCircleUseCase: CreateCircleUseCase,
    private val insuranceEntitlementRepo: RiskState
) :
    BaseViewModel<CircleType, CircleIntroViewState>() {

    /**
     * Buffered, so send suspends only once the buffer is full, and receiveAsFlow hands each event
     * to a single collector instead of replaying it.
     */
    internal val eventChannel = Channel<IntroNavigationEvent>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    override fun createInitialState(intentEvent: CircleType?): CircleIntroViewState {
        // A null type falls back to FAMILY, but the insurance flag compares the raw intentEvent,
        // so a null intent gives FAMILY with the flag false.
        val startingCircleType = intentEvent ?: CircleType.FAMILY
        // The insurance text shows only for an explicit FAMILY request in the US region while the
        // entitlement is unverified, and loading always starts off.
        return CircleIntroViewState(
            startingCircleType,
            intentEvent == CircleType.FAMILY && contentAccessManager.isUsRegion() && !insuranceEntitlementRepo.isVerified(),
            false
        )
    }

    fun onLoading(loading: UpdateLoading) {
        // The circle type and insurance flag are copied from the current state, so only the
        // loading flag changes.
        val oldState = currentViewState()
        state.value = CircleIntroViewState(
            oldState.circleType,
            oldState.showIdInsuranceText,
            loading.isLoading
        )
    }

    // Creates the family circle from the stored first and last name, showing loading meanwhile.
    internal suspend fun resolveFamilyCircle() {
        // Loading is switched on before the use case runs and off after it returns, before the
        // outcome event is sent.
        onLoading(UpdateLoading(true))
        val circleType = CircleType.FAMILY
        val created = createCircleUseCase.execute(
            CreateCircleUseCase.Args(
                circleRepo.getCircleOwnerFirstName(circleType),
                circleRepo.getCircleOwnerLastName(circleType),
                circleType
            )
        )
        onLoading(UpdateLoading(false))
        // A false result maps to the failure screen.
        if (created) {
            eventChannel.send(IntroNavigationEvent.ShowCircleCreatedScreen)
        } else {
            eventChannel.send(IntroNavigationEvent.ShowCircleCreationFailedScreen)
        }
    }

    sealed class IntroNavigationEvent {
        object ShowCircleCreatedScreen : IntroNavigationEvent()
        object ShowCreateCircleScreen : IntroNavigationEvent()
        object ShowCircleCreationFailedScreen : IntroNavigationEvent()
        object ShowSkipScreen : IntroNavigationEvent()
        data class ShowMyTeamSearchSummaryScreen(
            val email: String,
            val teamBreaches: LocalTeamBreaches
        ) : IntroNavigationEvent()

        object ShowDefaultScreen : IntroNavigationEvent()
    }
}
