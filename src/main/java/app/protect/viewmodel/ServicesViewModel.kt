/*
 * Keeps a state flow of protect-app cards loaded through GetProtectCardsUseCase, and reloads them
 * whenever a ServiceToggleEvent arrives on the shared events flow. initState builds the flow and
 * subscribes to events only once, then starts the first load. Each load either replaces the whole
 * card wrapper or changes the isConnected flag on the matching entries.
 */
package app.protect.viewmodel

import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import app.di3.ServiceManager
import app.event.EventsObservable
import app.events2.ServiceToggleEvent
import app.interactor.UseCase
import app.services.state.DeactivatedServicePVS
import app.services.state.RetrievedAppCardsPVS
import app.services.state.ServicesViewState
import app.ui.base.BaseViewModel
import app.usecase.DeactivateServiceProtectUseCase
import app.usecase.GetProtectCardsUseCase
import com.dorlalin.core.entity.home.ProtectAppModel
import home.HomeRefresher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.interactor.execute

class ServicesViewModel(
    private val getProtectCardsUseCase: GetProtectCardsUseCase,
    deactivateServiceProtectUseCase: DeactivateServiceProtectUseCase,
    private val serviceManager: ServiceManager,
    backgroundProtectTask: HomeRefresher,
    private val analyticsManager: AnalyticsTracker
) : BaseViewModel<UseCase.None, ServicesViewState>() {

    override fun createInitialState(params: UseCase.None?): ServicesViewState {
        return ServicesViewState()
    }

    /**
     * The isStateInitialized guard means the subscription and first load happen once; without it,
     * each call would add another collector that reloads on every toggle.
     */
    override fun initState(params: UseCase.None?): MutableStateFlow<ServicesViewState> {
        if (this.isStateInitialized()) {
            return state
        }
        state = MutableStateFlow(createInitialState(null))
        EventsObservable.eventsFlow
            .filterIsInstance<ServiceToggleEvent>()
            .onEach { loadAppsList() }
            .launchIn(viewModelScope)

        loadAppsList()
        return state
    }

    private fun loadAppsList() {
        viewModelScope.launch {
            // This runs in viewModelScope, so it is cancelled with the view model; if rapid events
            // start overlapping loads, each one writes state when it finishes, and the last to
            // finish wins.
            getProtectCardsUseCase.execute(UseCase.None()).let {
                // The positional copy passes false as the first argument and the new wrapper as
                // the second; any other result type leaves the state as it was.
                state.value =
                    when (it) {
                        is RetrievedAppCardsPVS ->
                            currentViewState.copy(false, it.appBubblesWrapper)
                        is DeactivatedServicePVS ->
                            with(currentViewState) {
                                copy(
                                    appBubblesWrapper =
                                    this.appBubblesWrapper.copy(
                                        appsList = with(this.appBubblesWrapper.appsList) {
                                            // The current list is copied into a new mutable list,
                                            // so entries can be replaced through its iterator
                                            // while the old state's list stays unchanged.
                                            mutableListOf<ProtectAppModel>().also { mutlist ->
                                                mutlist.addAll(this)
                                                // Update the entry of the service that changed
                                                mutlist.listIterator().apply {
                                                    while (hasNext()) {
                                                        with(next()) {
                                                            // Here it is the DeactivatedServicePVS result and
                                                            // the receiver is the list entry, so serviceType is
                                                            // the entry's; for example, a result with
                                                            // isServiceActivated false marks every card of that
                                                            // type as disconnected.
                                                            if (it.serviceType == serviceType) {
                                                                set(
                                                                    copy(
                                                                        isConnected = it.isServiceActivated
                                                                    )
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    )
                                )
                            }
                        else -> currentViewState
                    }
            }
        }
    }
}
