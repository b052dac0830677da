/*
 * Tracks whether the data-leak notifications onboarding screen is active and, from Android 13,
 * waits for the answer to a notification permission request to decide where onboarding goes next.
 * initialize builds the state once, logs the screen and subscribes to the app-wide event stream
 * for permission results. Those results are handled only while awaitingPermissionResult is true. A
 * grant or a denial marks the state active and calls openNextOnboardingScreen. That method asks
 * the alerts policy and sends ContinueScreen or ExitScreen through eventChannel, which the view
 * reads by collecting eventFlow.
 */
package app.onboarding

import android.Manifest.permission.POST_NOTIFICATIONS
import android.os.Build
import androidx.lifecycle.viewModelScope
import app.alerts.AlertsPolicy
import app.analytics2.AnalyticsTracker
import app.event.EventsObservable
import app.events2.PermissionRequestReturnedEvent
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import onboarding.dataleak.OnboardingDataLeakNotificationsViewState
import onboarding.dataleak.OnboardingDataLeakState

class OnboardingDataLeakNotificationsViewModel(
    val analyticsManager: AnalyticsTracker,
    val contentAccessManager: AlertsPolicy
) : BaseViewModel<ViewEvent, OnboardingDataLeakNotificationsViewState>() {
    /**
     * The buffered channel holds navigation events sent while nothing is collecting. receiveAsFlow
     * hands each event to only one collector.
     */
    private val eventChannel = Channel<NextScreen>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Reset on the first permission result, so a later result event is ignored until the flag is
     * set true again.
     */
    var awaitingPermissionResult = false

    sealed class NextScreen {
        object ExitScreen : NextScreen()
        object ContinueScreen : NextScreen()
    }


    override fun createInitialState(event: ViewEvent?): OnboardingDataLeakNotificationsViewState {
        return OnboardingDataLeakNotificationsViewState(true)
    }

    fun initialize(event: ViewEvent?): MutableStateFlow<OnboardingDataLeakNotificationsViewState> {
        // A second call returns the existing state without logging the screen again or adding a
        // second subscription.
        if (!isStateInitialized) {
            analyticsManager.logScreen("protectionScore")
            state = MutableStateFlow(createInitialState(event))

            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
            // versions subscribe to no results.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                EventsObservable.eventsFlow
                    .filterIsInstance<PermissionRequestReturnedEvent>()
                    .onEach {
                        if (awaitingPermissionResult) {
                            awaitingPermissionResult = false
                            // The lookup gives null when the result map has no POST_NOTIFICATIONS
                            // entry. That case marks the screen active but does not navigate.
                            when (it.permissions.getOrDefault(POST_NOTIFICATIONS, null)) {
                                true -> {
                                    // Permission granted
                                    applyPartialState(OnboardingDataLeakState.Active.INSTANCE)
                                    analyticsManager.trackName(null)
                                    openNextOnboardingScreen()

                                }
                                false -> {
                                    // Permission denied
                                    applyPartialState(OnboardingDataLeakState.Active.INSTANCE)
                                    openNextOnboardingScreen()
                                }
                                null -> {
                                    applyPartialState(OnboardingDataLeakState.Active.INSTANCE)
                                }
                            }
                        }
                    }
                    .launchIn(viewModelScope)
            }
        }
        return state
    }

    fun applyPartialState(partialState: OnboardingDataLeakState) {
        // Idle maps to the false view state; any other state, Active included, maps to true.
        state.value = when (partialState) {
            OnboardingDataLeakState.Idle.INSTANCE -> {
                OnboardingDataLeakNotificationsViewState(false)
            }
            else -> {
                OnboardingDataLeakNotificationsViewState(true)
            }
        }
    }

    fun openNextOnboardingScreen() {
        // Runs in viewModelScope, so the send is cancelled when the view model is cleared. With
        // the buffered channel, the send suspends only when the buffer is full.
        viewModelScope.launch {
            when (contentAccessManager.shouldShowAlert()) {
                true -> eventChannel.send(NextScreen.ContinueScreen)
                false -> eventChannel.send(NextScreen.ExitScreen)
            }
        }
    }
}
