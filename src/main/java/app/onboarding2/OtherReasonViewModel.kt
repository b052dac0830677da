package app.onboarding2

import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import app.onboarding4.OtherReasonViewState
import app.ui.base.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Takes the free-text reason the user gives and reports it; the screen then closes with the
 * result.
 */
class OtherReasonViewModel(
    private val analyticsManager: AnalyticsTracker,
) : BaseViewModel<Any, OtherReasonViewState>() {

    private val eventChannel = Channel<OtherReasonEvent>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    /** The screen sets its own first state, with the texts of the screen that opened it. */
    var mutableState: MutableStateFlow<OtherReasonViewState>
        get() = state
        set(value) {
            state = value
        }

    override fun createInitialState(params: Any?): OtherReasonViewState = OtherReasonViewState()

    fun submitReason(reason: String) {
        // A reason already being sent is not sent twice.
        if (!isStateInitialized() || currentViewState.isSubmittingReason) {
            return
        }
        if (reason.isBlank()) {
            viewModelScope.launch { eventChannel.send(OtherReasonEvent.Idle) }
            return
        }
        state.value = currentViewState.copy(isSubmittingReason = true)
        viewModelScope.launch {
            analyticsManager.logEvent("otherReasonSubmitted", copyKey = reason.trim())
            state.value = currentViewState.copy(isSubmittingReason = false)
            eventChannel.send(OtherReasonEvent.Submitting)
        }
    }

    suspend fun onBackClicked() = eventChannel.send(OtherReasonEvent.Idle)

    sealed class OtherReasonEvent {
        object Submitting : OtherReasonEvent()
        object Idle : OtherReasonEvent()
    }
}
