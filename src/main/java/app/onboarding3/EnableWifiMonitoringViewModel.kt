/*
 * Holds the state of an onboarding screen that asks the user to turn on public Wi-Fi monitoring,
 * with a title, a details text and two call-to-action labels from string resources. initState
 * builds that content only on the first call, checking isStateInitialized before the base class
 * creates the state. On that same first call it starts collecting the global events flow through
 * EventFilterFlow, ignoring each item. showNextScreen sends a navigation event through a buffered
 * channel read as eventFlow.
 */
package app.onboarding3

import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import app.allevex.dao.AlleVexService
import app.alerts.AlertsPolicy
import app.event.EventsObservable
import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.dorlalin.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.model.EnableWifiMonitoringModel
import app.model.EnableWifiMonitoringScreenState
import app.model.EnableWifiMonitoringViewState

@SuppressLint("StaticFieldLeak")
class EnableWifiMonitoringViewModel(
    private val context: Context,
    internal val alleVexService: AlleVexService,
    contentAccessManager: AlertsPolicy
) : BaseViewModel<ViewEvent, EnableWifiMonitoringViewState>() {
    internal val eventChannel = Channel<WifiMonitoringEvent>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Starts as not loading and with no model.
     */
    override fun createInitialState(event: ViewEvent?) =
        EnableWifiMonitoringViewState(false, null)

    override fun initState(event: ViewEvent?): MutableStateFlow<EnableWifiMonitoringViewState> {
        // Checked before the base state is created
        val isInitialized = isStateInitialized()
        return super.initState(event).apply {
            if (isInitialized) return@apply

            // Collection lasts as long as viewModelScope, and it starts once because later calls
            // return above.
            EventFilterFlow(EventsObservable.eventsFlow)
                .onEach { /* the state is not changed by these events */ }
                .launchIn(viewModelScope)

            val content = EnableWifiMonitoringScreenState.ScreenModel(
                isLoading = false,
                model = EnableWifiMonitoringModel(
                    title = context.getString(R.string.risk_wifi_protect_public),
                    subtitle = context.getString(R.string.wifi_protect_public_details),
                    primaryCtaLabel = context.getString(R.string.wifi_protect_enable_monitoring),
                    secondaryCtaLabel = context.getString(R.string.privacy_checkup_follow_jumbo_dialog_not_now_button)
                )
            )
            currentViewState()
            // Copies isLoading (false) and the model from the screen model into the view state.
            state.value = EnableWifiMonitoringViewState(content.isLoading, content.model)
        }
    }

    /**
     * Launching a coroutine lets this non-suspending caller send even when a full buffer would
     * make send suspend.
     */
    fun showNextScreen() {
        viewModelScope.launch {
            eventChannel.send(WifiMonitoringEvent.ShowNextScreenEvent)
        }
    }

    sealed class WifiMonitoringEvent {
        object ShowNextScreenEvent: WifiMonitoringEvent()
        object RetryEvent: WifiMonitoringEvent()
        object DismissEvent: WifiMonitoringEvent()
    }
}
