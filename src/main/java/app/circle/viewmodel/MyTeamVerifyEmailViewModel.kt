/*
 * Drives the screen that verifies a team email link from its hash, hmac and expiry values. start
 * keeps those values, creates the state once, listens for permission-request results to clear
 * loading and emit Continue, and launches verifyEmail. applyAction folds loading and verification
 * results into the view state, and events leave through a buffered channel. The kept values let a
 * later retry run the same verification.
 */
package app.circle.viewmodel

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import app.alerts.AlertsPolicy
import app.analytics2.AnalyticsTracker
import app.circle.CircleBreachUseCase
import app.circle.state.CircleMyTeamPvsState
import app.circle.state.CircleMyTeamVerifyEmailViewState
import app.event.EventsObservable
import app.events2.PermissionRequestReturnedEvent
import app.ui.base.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

@SuppressLint("StaticFieldLeak")
class MyTeamVerifyEmailViewModel(
    internal val contentAccessManager: AlertsPolicy,
    private val analyticsManager: AnalyticsTracker,
    internal val verifyCircleTeamEmailUseCase: CircleBreachUseCase
) : BaseViewModel<MyTeamVerifyEmailViewModel.Args, CircleMyTeamVerifyEmailViewState>() {

    /**
     * Events from the permission listener go through here; receiveAsFlow gives each event to only
     * one collector.
     */
    internal val eventChannel =
        Channel<VerifyEmailEvent>(Channel.BUFFERED)

    val events = eventChannel.receiveAsFlow()

    @Parcelize
    data class Args(val emailHash: String, val hmac: String, val validUntil: String) :
        Parcelable


    /** The link's values, kept for a retry of the verification. */
    private var args: Args? = null

    /** Runs the verification of the link again, after the unknown-error dialog. */
    fun retryAutoVerification() {
        // Returns without action when start has not yet kept any link values.
        val link = args ?: return
        // Loading is shown before the launch so the screen reflects it at once.
        applyAction(CircleMyTeamPvsState.LoadingPVS(isLoading = true))
        viewModelScope.launch { verifyEmail(link.emailHash, link.hmac, link.validUntil) }
    }

    /** After the network-error dialog the screen closes. */
    fun onNetworkErrorDismissed() {
        viewModelScope.launch { onErrorDialogDismissed() }
    }

    override fun createInitialState(args: Args?): CircleMyTeamVerifyEmailViewState =
        CircleMyTeamVerifyEmailViewState()

    sealed class VerifyEmailEvent {
        object Done : VerifyEmailEvent()
        object Continue : VerifyEmailEvent()
        object Retry : VerifyEmailEvent()
        object Dismiss : VerifyEmailEvent()
        object Close : VerifyEmailEvent()
    }

    /**
     * A verification result always clears loading along with setting the email state; a loading
     * action changes only the flag.
     */
    internal fun applyAction(action: CircleMyTeamPvsState) =
        state.let {
            it.value = when (action) {
                is CircleMyTeamPvsState.VerificationReturnedPVS -> currentViewState().copy(
                    isLoading = false,
                    emailState = action.emailState
                )

                is CircleMyTeamPvsState.LoadingPVS -> currentViewState().copy(
                    isLoading = action.isLoading
                )
            }
        }

    fun start(args: Args?): StateFlow<CircleMyTeamVerifyEmailViewState> {
        // A null argument keeps the values already stored, but the null check below then throws
        // anyway.
        this.args = args ?: this.args
        args?.let {
            // Only the first start, with state not yet created, sets up the state, the listener
            // and the verification; later calls just return the current state.
            if (!isStateInitialized()) {
                state = MutableStateFlow(createInitialState(null))
                EventsObservable.eventsFlow
                    .filterIsInstance<PermissionRequestReturnedEvent>()
                    .onEach {
                        // Results are acted on only on Android 13 and above, where notification
                        // permission is requested at runtime.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // Granted and denied both clear loading and send Continue, differing
                            // only in what they report to analytics; a result without this
                            // permission is ignored.
                            when (it.permissions[Manifest.permission.POST_NOTIFICATIONS]) {
                                true -> {
                                    applyAction(
                                        CircleMyTeamPvsState.LoadingPVS(
                                            isLoading = false
                                        )
                                    )

                                    analyticsManager.trackName(
                                        name = null
                                    )

                                    eventChannel.send(VerifyEmailEvent.Continue)
                                }

                                false -> {
                                    applyAction(
                                        CircleMyTeamPvsState.LoadingPVS(
                                            isLoading = false
                                        )
                                    )

                                    analyticsManager.trackValuePair(
                                        name = "pushPermission",
                                        value = "myTeam:emailVerify"
                                    )

                                    eventChannel.send(VerifyEmailEvent.Continue)
                                }

                                null -> {}
                            }
                        }
                    }
                    .launchIn(viewModelScope)

                // Runs on the view model scope, so the verification is cancelled when the view
                // model is cleared.
                viewModelScope.launch {
                    verifyEmail(it.emailHash, it.hmac, it.validUntil)
                }
            }
        } ?: throw RuntimeException("Error! Args shouldn't be null!")

        return state
    }
}
