package app.priralio.coroutine

import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import restoration.PriraLioYesNoViewState

/**
 * Asks whether the user's identity was stolen; the answer is sent to the screen as an event.
 */
class PriraLioYesNoViewModel : BaseViewModel<Unit, PriraLioYesNoViewState>() {

    val eventSender = Channel<Event>(Channel.BUFFERED)
    val eventFlow = eventSender.receiveAsFlow()

    sealed class Event {
        object YesClicked : Event()
        object NoClicked : Event()
    }

    override fun createInitialState(params: Unit?) = PriraLioYesNoViewState()

    fun onYesClicked() {
        viewModelScope.launch { onYesClickedSuspendLambda() }
    }

    fun onNoClicked() {
        viewModelScope.launch { onNoClickedSuspendLambda() }
    }
}
