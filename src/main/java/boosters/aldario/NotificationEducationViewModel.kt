/*
 * Drives a notification-permission education screen: start creates the state flow once, logs
 * analytics and listens to app-wide permission results, and callers collect the returned state.
 * Permission results and the secondary button both produce a BoosterDestination that is sent
 * through a buffered channel, which the UI reads as one-shot navigation events from events. reduce
 * only toggles sheet visibility while keeping the free-trial flag. The args from the latest start
 * call decide which next screen the use case returns.
 */
package boosters.aldario

import android.Manifest
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import app.event.EventsObservable
import app.events2.PermissionRequestReturnedEvent
import app.interactor.execute
import app.aldario.state.NotificationEducationPartialState
import app.aldario.state.NotificationEducationState
import app.ui.base.BaseViewModel
import app.usecase.NotificationEducationNextScreenUseCase
import com.dorlalin.core.entity.boosters.BoosterId
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class NotificationEducationViewModel(
    private val analyticsManager: AnalyticsTracker,
    internal val nextScreenUseCase: NotificationEducationNextScreenUseCase
) : BaseViewModel<NotificationEducationViewModel.Args, NotificationEducationState>() {

    /**
     * receiveAsFlow hands each destination to a single collector, so a navigation event is
     * consumed once rather than replayed.
     */
    internal val eventChannel = Channel<BoosterDestination>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    /**
     * Replaced on every start call, even when state already exists, so later destination lookups
     * see the newest args.
     */
    internal var args: Args? = null

    /**
     * With null args the free-trial flag defaults to false.
     */
    override fun createInitialState(args: Args?) = NotificationEducationState(
        isFreeTrialVariant = args?.isFreeTrialVariant ?: false
    )

    /**
     * Builds a fresh state from only the visibility flag and the current free-trial flag.
     */
    fun reduce(partialState: NotificationEducationPartialState) {
        val currentViewState = currentViewState()
        state.value = when (partialState) {
            NotificationEducationPartialState.Show -> NotificationEducationState(
                isPermissionSheetVisible = true,
                isFreeTrialVariant = currentViewState.isFreeTrialVariant
            )
            NotificationEducationPartialState.Hide -> NotificationEducationState(
                isPermissionSheetVisible = false,
                isFreeTrialVariant = currentViewState.isFreeTrialVariant
            )
        }
    }

    fun start(args: Args?): MutableStateFlow<NotificationEducationState> {
        this.args = args
        // Guards setup so repeated start calls, such as after a configuration change, don't add
        // analytics or a second event subscription.
        if (!isStateInitialized()) {
            state = MutableStateFlow(createInitialState(args))

            if (args?.isInBoosterStack == true) {
                analyticsManager.trackBooster(BoosterId.PUSH_NOTIFICATION_BOOSTER_V1)
            } else {
                analyticsManager.logScreen("pushNotificationPrompt")
            }

            // The subscription lives in viewModelScope and ends when the ViewModel is cleared.
            EventsObservable.eventsFlow
                .filterIsInstance<PermissionRequestReturnedEvent>()
                .onEach { event ->
                    val isPermissionGranted =
                        event.permissions[Manifest.permission.POST_NOTIFICATIONS]
                    // A result with no entry for POST_NOTIFICATIONS gives null and matches neither
                    // branch, so it is ignored.
                    if (isPermissionGranted == true) {
                        reduce(NotificationEducationPartialState.Hide)

                        analyticsManager.trackName(null)

                        // send can suspend, so it runs in a coroutine rather than inline.
                        viewModelScope.launch {
                            val destination = nextScreenUseCase.execute(this@NotificationEducationViewModel.args)
                            eventChannel.send(destination)
                        }
                    } else if (isPermissionGranted == false) {
                        reduce(NotificationEducationPartialState.Hide)

                        viewModelScope.launch {
                            eventChannel.send(BoosterDestination.PermissionDenied)
                        }
                    }
                }
                .launchIn(viewModelScope)
        }
        return state
    }

    /**
     * Skips the permission request and asks the use case for the next screen.
     */
    fun onSecondaryCtaClicked() {
        viewModelScope.launch {
            eventChannel.send(nextScreenUseCase.execute(args))
        }
    }

    data class Args(
        val isInBoosterStack: Boolean,
        val isFreeTrialVariant: Boolean,
        val isInOnboarding: Boolean,
    )

    sealed class BoosterDestination {
        object Continue : BoosterDestination()
        object OpenDeviceSecurityBooster : BoosterDestination()
        data class OpenReviewEmailLeakBooster(val email: String) : BoosterDestination()
        data class OpenReviewSingleDataLeakBooster(val breachId: String) : BoosterDestination()
        data class OpenUnsecuredWifiBooster(val ssid: String) : BoosterDestination()
        object Skip : BoosterDestination()
        object PermissionDenied : BoosterDestination()
    }
}
