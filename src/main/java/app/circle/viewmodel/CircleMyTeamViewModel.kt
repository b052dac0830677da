package app.circle.viewmodel

import android.annotation.SuppressLint
import app.analytics.DeviceIdManager
import app.analytics2.AnalyticsTracker
import app.circle.AcceptCircleInviteUseCase
import app.circle.GetTeamBreachesUseCase
import app.circle.state.MyTeamVerifyInviteeState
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
    private val deviceIdManager: DeviceIdManager,
    private val serviceManager: ServiceManager,
    private val postJalreNexMonitoringDataUseCase: JalreNexMonitoringUseCase,
    private val getTeamBreachesUseCase: GetTeamBreachesUseCase,
    private val userDataManager: ServiceController,
    private val analyticsManager: AnalyticsTracker,
    private val circleRepo: CircleRepository,
    private val acceptCircleInviteUseCase: AcceptCircleInviteUseCase
) : BaseViewModel<MyTeamVerifyInviteeState, ViewEvent>() {

    /**
     * Private, so only this class can send. Buffered, and each event reaches one collector only
     * once.
     */
    private val eventChannel = Channel<MyTeamNavigationEvent>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    override fun initialState(intentEvent: ViewEvent?): MyTeamVerifyInviteeState {
        // Always starts not loading, whatever the intent event.
        return MyTeamVerifyInviteeState(false)
    }

    fun onLoading(loading: DefaultLoading) {
        currentViewState()
        // The state is rebuilt from the loading flag alone.
        viewState.value = MyTeamVerifyInviteeState(loading.isLoading)
    }

    /**
     * Navigation targets for this screen. The two data-class events carry the email state or the
     * team breaches that the next screen needs.
     */
    sealed class MyTeamNavigationEvent {
        object ShowMyTeamWelcomeScreen : MyTeamNavigationEvent()
        data class ShowInvalidDomainScreen(val emailState: MyTeamEmailState) : MyTeamNavigationEvent()
        object ShowMyTeamIntroScreen : MyTeamNavigationEvent()
        data class ShowSearchSummaryScreen(val teamBreaches: LocalTeamBreaches) :
            MyTeamNavigationEvent()
    }
}
