/*
 * Drives the family-invite join screen. It keeps a VerifyFamilyInviteViewState built from JoinArgs
 * and emits one-shot JoinEffect events through a buffered channel that is exposed as a flow.
 * joinFamily creates the state and logs analytics only on the first call. Every call to joinFamily
 * launches CircleInviteViewStateLoader in viewModelScope. acceptInvite sets loading around the use
 * case call and then sends a success or a failure effect. On success during a web auth flow, it
 * also updates onboarding.
 */
package app.verifyemail

import androidx.lifecycle.viewModelScope
import app.alerts.AlertsPolicy
import app.analytics2.AnalyticsTracker
import app.circle.AcceptCircleInviteUseCase
import app.tornerel.ContactDataLeaksUseCase
import app.pvs.loading.PvsStateBase
import app.pvs.loading.VerifyFamilyInviteViewState
import app.referral2.ReferralCodeCleaner
import app.service.ServiceController
import app.ui.base.BaseViewModel
import circle.repo.CircleRepository
import com.dorlalin.circle.networking.entities.CircleType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.interactor.execute

public class FamilyInviteViewModel(
    internal val circleRepo: CircleRepository,
    internal val analyticsManager: AnalyticsTracker,
    private val acceptCircleInviteUseCase: AcceptCircleInviteUseCase,
    internal val contentAccessManager: AlertsPolicy,
    internal val userDataManager: ServiceController,
    internal val getContactsDataLeaksUseCase: ContactDataLeaksUseCase,
    internal val referralRepository: ReferralCodeCleaner
) : BaseViewModel<FamilyInviteViewModel.JoinArgs, VerifyFamilyInviteViewState>() {

    /**
     * BUFFERED lets sends finish without a collector until the buffer is full. receiveAsFlow gives
     * each event to only one collector.
     */
    internal val eventChannel = Channel<JoinEffect>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    /**
     * Missing args give a null code and circle name and set webAuthFlow to false.
     */
    override fun createInitialState(args: JoinArgs?): VerifyFamilyInviteViewState {
        return VerifyFamilyInviteViewState(
            code = args?.code,
            circleName = args?.circleName,
            webAuthFlow = args?.webAuthFlow ?: false
        )
    }

    public fun joinFamily(args: JoinArgs): MutableStateFlow<VerifyFamilyInviteViewState> {
        // Later calls keep the existing state flow and return that same flow, but the loader below
        // still runs again.
        if (!isStateInitialized) {
            analyticsManager.logEvent("joinJumboFamily", "home")
            state = MutableStateFlow(createInitialState(args))
        }
        viewModelScope.launch { CircleInviteViewStateLoader(this@FamilyInviteViewModel, args)() }
        return state
    }

    private fun setLoading(update: PvsStateBase.LoadingStateUpdate) {
        // The cast throws if the current state is some other view state type.
        val currentState = currentViewState() as VerifyFamilyInviteViewState
        // Builds a new state that carries over only code, circleName and webAuthFlow, and sets
        // isLoading from the update.
        state.value = VerifyFamilyInviteViewState(
            isLoading = update.isLoading,
            code = currentState.code,
            circleName = currentState.circleName,
            webAuthFlow = currentState.webAuthFlow
        )
    }

    internal suspend fun acceptInvite(code: String) {
        setLoading(PvsStateBase.LoadingStateUpdate(true))
        val circleType = CircleType.FAMILY
        // Both name parts are read for the FAMILY circle type, which matches the type sent in the
        // args.
        val result = acceptCircleInviteUseCase.execute(
            AcceptCircleInviteUseCase.Args(
                code,
                circleRepo.getUserFirstName(circleType),
                circleRepo.getUserLastName(circleType),
                circleType
            )
        )
        setLoading(PvsStateBase.LoadingStateUpdate(false))

        if (result) {
            // webAuthFlow is read again from the current state after the call, and setLoading
            // copies it forward unchanged.
            if ((currentViewState() as VerifyFamilyInviteViewState).webAuthFlow) {
                analyticsManager.setFlag("family", null)
                userDataManager.setShowOnboarding(true)
                userDataManager.finishOnboarding(false)
            }
            eventChannel.send(JoinEffect.ShowCircleCreatedScreen(code))
        } else {
            eventChannel.send(JoinEffect.ShowJoinFailed)
        }
    }

    public data class JoinArgs(
        val code: String?,
        val circleName: String?,
        val webAuthFlow: Boolean
    )

    public sealed class JoinEffect {
        public object NavigateHome : JoinEffect()
        public object ShowAlreadyMember : JoinEffect()
        public object ShowInviteExpired : JoinEffect()
        public object ShowGenericError : JoinEffect()
        public object ShowCircleNotFound : JoinEffect()
        public data class ShowCircleCreatedScreen(val deepLinkCode: String?) : JoinEffect()
        public object ShowJoinFailed : JoinEffect()
    }
}
