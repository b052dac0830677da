/*
 * Holds the loading state for the team invitee verification screen and a buffered channel of
 * navigation events exposed as eventFlow. The view state carries only a loading flag, which starts
 * false. Every injected manager and use case is internal, so extension functions in this package
 * can use them. Each navigation event names a destination, and two of them carry the data that
 * screen needs.
 */
package app.circle.viewmodel

import android.annotation.SuppressLint
import app.analytics.DeviceIdManager
import app.analytics2.AnalyticsTracker
import app.circle.AcceptCircleInviteUseCase
import app.circle.GetTeamBreachesUseCase
import app.circle.state.MyTeamVerifyInviteeState
import app.circle.state.ProgressState
import app.di3.ServiceManager
import app.service.ServiceController
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import app.usecase.JalreNexMonitoringUseCase
import circle.repo.CircleRepository
import com.dorlalin.circle.db.breaches.LocalTeamBreaches
import com.dorlalin.logic.viewstate.circle.MyTeamEmailState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

@SuppressLint("StaticFieldLeak")
class CircleMyTeamViewModel(
    internal val deviceIdManager: DeviceIdManager,
    internal val serviceManager: ServiceManager,
    internal val postJalreNexMonitoringDataUseCase: JalreNexMonitoringUseCase,
    internal val getTeamBreachesUseCase: GetTeamBreachesUseCase,
    internal val userDataManager: ServiceController,
    internal val analyticsManager: AnalyticsTracker,
    internal val circleRepo: CircleRepository,
    internal val acceptCircleInviteUseCase: AcceptCircleInviteUseCase
) : BaseViewModel<ViewEvent, MyTeamVerifyInviteeState>() {

    /**
     * This is the same pattern as the intro screen: each event goes to one collector and is not
     * replayed, and send suspends only once the buffer is full.
     */
    internal val eventChannel = Channel<MyTeamNavigationEvent>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Forwards the optional event to initState, which uses createInitialState below.
     */
    fun observeState(params: ViewEvent?) = initState(params)

    override fun createInitialState(intentEvent: ViewEvent?): MyTeamVerifyInviteeState {
        return MyTeamVerifyInviteeState(false)
    }

    fun onLoading(loading: ProgressState.DefaultLoading) {
        currentViewState()
        // Builds a fresh state from the loading flag alone, replacing the previous state
        // wholesale.
        state.value = MyTeamVerifyInviteeState(loading.isLoading)
    }

    sealed class MyTeamNavigationEvent {
        object ShowMyTeamWelcomeScreen : MyTeamNavigationEvent()
        data class ShowInvalidDomainScreen(val emailState: MyTeamEmailState) : MyTeamNavigationEvent()
        object ShowMyTeamIntroScreen : MyTeamNavigationEvent()
        /**
         * Carries the stored team breaches for the summary screen.
         */
        data class ShowSearchSummaryScreen(val teamBreaches: LocalTeamBreaches) :
            MyTeamNavigationEvent()
    }
}
