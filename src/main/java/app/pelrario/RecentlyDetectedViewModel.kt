/*
 * Keeps the recently-detected-trackers screen state in a MutableStateFlow that is created lazily
 * on the first observeState call, and loads that state through use cases. Use case results arrive
 * as partial states, and reduce merges each one into a copy of the current value. Because state is
 * created in observeState, reduce and the loaders depend on that call having run first. The
 * blocking toggle and the disconnect confirmation change no state here. They are sent as one-shot
 * Actions on a channel for the UI to act on, while domain toggles go through the update use case
 * and back into reduce.
 */
package app.pelrario

import androidx.lifecycle.viewModelScope
import app.interactor.UseCase
import app.interactor.execute
import app.state.DomainUpdatedState
import app.state.RecentlyDetectedPartialState
import app.state.RecentlyDetectedRetrievedEnabledStatePVS
import app.state.RecentlyDetectedRetrievedPVS
import app.state.RecentlyDetectedViewState
import app.pelrario.db.Domain
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import app.usecase.BlockTrackersSettingItemUseCase
import app.usecase.BlockedDomainsUseCase
import app.usecase.GetBlockedDomainsUseCase
import com.dorlalin.core.entity.settings.SettingItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import trackers.BlockedDomainsPerDayModel

class RecentlyDetectedViewModel(
    private val getRecentlyDetectedTrackersUseCase: GetBlockedDomainsUseCase,
    private val updateBlockedDomainUseCase: BlockedDomainsUseCase,
    private val getTrackersEnabledStateUseCase: BlockTrackersSettingItemUseCase,
) : BaseViewModel<ViewEvent, RecentlyDetectedViewState>() {
    /**
     * With a buffered channel, sends usually do not suspend while no one collects, and
     * receiveAsFlow hands each Action to only one collector, once.
     */
    private val actions = Channel<Action>(Channel.BUFFERED)
    val actionFlow = actions.receiveAsFlow()

    override fun createInitialState(event: ViewEvent?): RecentlyDetectedViewState =
        RecentlyDetectedViewState()

    fun observeState(event: ViewEvent?): MutableStateFlow<RecentlyDetectedViewState> {
        if (!isStateInitialized()) {
            state = MutableStateFlow(createInitialState(null))
            // The detected trackers and the blocking toggle are loaded once, when the screen first asks.
            viewModelScope.launch {
                // The result is cast to the partial-state type so it can go through reduce, where
                // a RecentlyDetectedRetrievedPVS fills the trackers model and clears isLoading.
                reduce(getRecentlyDetectedTrackersUseCase(UseCase.None()) as RecentlyDetectedPartialState)
            }
            // This runs in its own coroutine, so the two loads can finish in either order, which
            // is harmless because each reduce branch copies only its own fields.
            loadTrackerEnabledState()
        }
        return state
    }

    fun loadTrackerEnabledState() {
        viewModelScope.launch {
            val enabled =
                getTrackersEnabledStateUseCase.execute(
                    UseCase.None(),
                )

            reduce(
                RecentlyDetectedRetrievedEnabledStatePVS(
                    enabled,
                ),
            )
        }
    }

    /**
     * true sends EnableBlocking and false sends DisableBlocking, leaving the service change to
     * whoever collects actionFlow.
     */
    fun onBlockTrackersStateToggled(enabled: Boolean) {
        viewModelScope.launch {
            if (enabled) {
                actions.send(Action.EnableBlocking)
            } else {
                actions.send(Action.DisableBlocking)
            }
        }
    }

    fun onDisconnectDialogConfirmed() {
        viewModelScope.launch {
            actions.send(Action.DisconnectConfirmed)
        }
    }

    /**
     * The use case returns a partial state, and a DomainUpdatedState result only changes
     * isLoading.
     */
    fun onDomainToggled(domain: Domain) {
        viewModelScope.launch {
            val trackerModel =
                updateBlockedDomainUseCase.execute(
                    domain)

            reduce(trackerModel)
        }
    }

    /**
     * Each branch copies the current value and replaces only the fields that partial state
     * carries, and any other kind leaves the state unchanged.
     */
    fun reduce(partialState: RecentlyDetectedPartialState) {
        state.value =
            when (partialState) {
                is DomainUpdatedState -> state.value.copy(isLoading = partialState.isLoading)
                is RecentlyDetectedRetrievedPVS -> {
                    state.value.copy(
                        recentlyDetectedTrackersModel =
                            partialState.recentlyDetectedTrackersModel,
                        isLoading = false,
                    )
                }
                is RecentlyDetectedRetrievedEnabledStatePVS -> {
                    state.value.copy(
                        enabledToggle = partialState.enabledToggle,
                    )
                }
                else -> state.value
            }
    }

    fun withToggledDomain(domain: Domain, day: BlockedDomainsPerDayModel) = day.withToggledDomain(domain)

    sealed class Action {
        object EnableBlocking : Action()

        object DisableBlocking : Action()

        object DisconnectConfirmed : Action()
    }
}

// Replaces only the first entry whose domain has the same name.
private fun BlockedDomainsPerDayModel.withToggledDomain(domain: Domain): BlockedDomainsPerDayModel {
    // The list is copied so the model's own list is not changed, and the result is a new model
    // built with copy.
    val allDomains = domainsWithTimestamps.toMutableList()
    // The label lets return@loop stop after the first match, so for entries [a, b, a] toggling a
    // replaces only index 0, and with no match the list is kept as it was.
    run loop@{
        allDomains.forEachIndexed { index, domainEntity ->
            if (domainEntity.domain.name == domain.name) {
                allDomains[index] = domainEntity.withDomain(domain)
                return@loop
            }
        }
    }

    return copy(domainsWithTimestamps = allDomains)
}
