/*
 * Keeps the all-trackers screen state in a MutableStateFlow and one-off UI side effects in a
 * buffered channel. stateFlow creates the state on its first call and starts one coroutine that
 * loads the tracker list and then the blocking toggle. Every change goes through reduce, which
 * copies the current view state with fields taken from a partial state. The top-level suspend
 * functions in this package receive the view model and either call reduce or send on eventChannel,
 * so both must stay reachable from them.
 */
package app.pelrario

import app.state.AllTrackersPartialState
import app.state.AllTrackersRetrievedEnabledStatePVS
import app.state.AllTrackersRetrievedPVS
import app.state.AllTrackersViewState
import app.state.TrackerUpdatedState
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import app.usecase.BlockTrackersSettingItemUseCase
import app.usecase.BlockedDomainUseCase
import app.usecase.BlockedDomainsListUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AllTrackersViewModel constructor(
    private val getAllTrackersUseCase: BlockedDomainUseCase,
    val updateTrackerUseCase: BlockedDomainsListUseCase,
    val getTrackersEnabledStateUseCase: BlockTrackersSettingItemUseCase,
) : BaseViewModel<ViewEvent, AllTrackersViewState>() {
    /**
     * The channel is buffered, so send suspends only when the buffer is full. receiveAsFlow hands
     * each event to a single collector, so an effect is consumed once and not replayed to later
     * collectors.
     */
    val eventChannel = Channel<SideEffect>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    fun stateFlow(viewEvent: ViewEvent?): MutableStateFlow<AllTrackersViewState> {
        if (!isStateInitialized()) {
            state = MutableStateFlow(createInitialState(null))
            // The trackers and the blocking toggle are loaded once, when the screen first asks.
            viewModelScope.launch {
                // The toggle loads only after the tracker list has been reduced, because both
                // steps run one after the other in the same coroutine.
                reduce(getAllTrackersUseCase(null) as AllTrackersPartialState)
                loadTrackerEnabledState(this@AllTrackersViewModel)
            }
        }
        return state
    }

    override fun createInitialState(viewEvent: ViewEvent?) = AllTrackersViewState()

    fun reduce(partialState: AllTrackersPartialState) {
        // A partial state of any other type sets the current value again and leaves it unchanged.
        // TrackerUpdatedState changes only isLoading.
        state.value = when (partialState) {
            is AllTrackersRetrievedPVS -> currentViewState().copy(
                isLoading = false,
                allTrackers = partialState.allTrackers
            )

            is AllTrackersRetrievedEnabledStatePVS -> currentViewState().copy(enabledToggle = partialState.enabledToggle)
            is TrackerUpdatedState -> currentViewState().copy(isLoading = partialState.isLoading)
            else -> currentViewState()
        }
    }

    /** Blocking was left as it was: the switch shows the stored state again. */
    fun onLoadTrackerEnabledState() {
        viewModelScope.launch { loadTrackerEnabledState(this@AllTrackersViewModel) }
    }

    /** Turning blocking off was confirmed. */
    fun onDisconnectConfirmed() {
        viewModelScope.launch { disconnectConfirmed(this@AllTrackersViewModel) }
    }

    /**
     * Objects for one-off UI actions sent on eventChannel, not kept in the view state.
     */
    sealed class SideEffect {
        object EnableBlocking : SideEffect()
        object DisableBlocking : SideEffect()
        object DisconnectConfirmed : SideEffect()
    }
}
