/*
 * Holds the email status for the my-team screen, seeded from Parcelable Args, and sends navigation
 * actions through a buffered channel exposed as effects. initState requires non-null Args and
 * records the onboarding flag on every call. Only on first initialization does it create the state
 * flow, subscribe to global loading events that toggle isLoading, and log an analytics screen for
 * non-work emails. checkCircleMembers and sendScreenAction pick which action to send from the
 * stored team members and isInOnboarding, so they depend on initState having run first.
 */
package app.circle.viewmodel

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import app.alerts.AlertsPolicy
import app.analytics2.AnalyticsTracker
import app.circle.state.CircleMyTeamEmailStatusViewState
import app.circle.state.PvsState
import app.event.EventsObservable
import app.ui.base.BaseViewModel
import circle.repo.CircleRepository
import com.dorlalin.logic.viewstate.circle.MyTeamEmailState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

@SuppressLint("StaticFieldLeak")
class MyTeamEmailStatusViewModel(
    internal val alertsPolicy: AlertsPolicy,
    internal val analyticsManager: AnalyticsTracker,
    private val circleRepo: CircleRepository
) : BaseViewModel<MyTeamEmailStatusViewModel.Args, CircleMyTeamEmailStatusViewState>() {

    internal val events = Channel<MyTeamEmailAction>(Channel.BUFFERED)
    val effects = events.receiveAsFlow()
    /**
     * It stays false until initState copies it from Args.
     */
    internal var isInOnboarding = false

    fun updateEmailAvailability(event: PvsState.LoadingPvs) {
        // Only isLoading changes; the email state and the email are kept. The cast requires the
        // current view state to be a CircleMyTeamEmailStatusViewState.
        state.value = (currentViewState as CircleMyTeamEmailStatusViewState).copy(isLoading = event.isLoading)
    }


    override fun initState(args: Args?): MutableStateFlow<CircleMyTeamEmailStatusViewState> {
        if (args == null)
            throw RuntimeException("Error! Args shouldn't be null!")
        // This is set outside the initialization guard, so a later call with different Args
        // updates the flag even though the existing state is kept.
        isInOnboarding = args.isInOnboarding

        if (!isStateInitialized()) {
            val initialState = CircleMyTeamEmailStatusViewState(emailState = args.emailState, email = args.email, isLoading = false)
            // The state flow is assigned directly here. createInitialState builds the same initial
            // values from the same Args.
            state = MutableStateFlow(initialState)
            // Because this is inside the guard, repeated initState calls create only one
            // subscription. It lives in viewModelScope until the view model is cleared.
            EventsObservable
                .eventsFlow
                .filterIsInstance<PvsState.LoadingPvs>()
                .onEach { updateEmailAvailability(it) }
                .launchIn(viewModelScope)
            // The screen is logged once per initialization, and only for NOT_WORK_EMAIL.
            if (args.emailState == MyTeamEmailState.NOT_WORK_EMAIL)
                analyticsManager.logScreen("myTeam:publicEmail")
        }

        return state
    }

    suspend fun checkCircleMembers() {
        // A missing stored team or null members counts as empty. For example, three members send
        // Loaded; zero members send Save during onboarding and Close otherwise.
        val circleMembers = circleRepo.getStoredMyTeamCircle()?.members.orEmpty()
        if (circleMembers.isNotEmpty())
            events.send(MyTeamEmailAction.MyTeamEmailActionLoaded)
        else
            viewModelScope.launch {
                if (isInOnboarding)
                    events.send(MyTeamEmailAction.MyTeamEmailActionSave)
                else
                    events.send(MyTeamEmailAction.MyTeamEmailActionClose)
            }
    }

    suspend fun sendScreenAction() {
        // During onboarding this sends Public; otherwise it sends NotWork.
        if (isInOnboarding)
            events.send(MyTeamEmailAction.MyTeamEmailActionPublic)
        else
            events.send(MyTeamEmailAction.MyTeamEmailActionNotWork)
    }

    override fun createInitialState(args: Args?): CircleMyTeamEmailStatusViewState {
        // The !! throws NullPointerException on null args, unlike the RuntimeException thrown by
        // initState.
        val fullArgs = args!!
        return CircleMyTeamEmailStatusViewState(emailState = fullArgs.emailState, email = fullArgs.email, isLoading = false)
    }


    /**
     * Parcelize generates the Parcelable implementation, so Args can travel in a Bundle.
     */
    @Parcelize
    data class Args
    constructor(
        val emailState: MyTeamEmailState,
        val email: String,
        val isInOnboarding: Boolean
    ) : Parcelable

    sealed class MyTeamEmailAction {
        object MyTeamEmailActionEmpty : MyTeamEmailAction()
        object MyTeamEmailActionLoaded : MyTeamEmailAction()
        object MyTeamEmailActionSave : MyTeamEmailAction()
        object MyTeamEmailActionPublic : MyTeamEmailAction()
        object MyTeamEmailActionNotWork : MyTeamEmailAction()
        object MyTeamEmailActionClose : MyTeamEmailAction()
        object MyTeamEmailActionDone : MyTeamEmailAction()
    }

}
