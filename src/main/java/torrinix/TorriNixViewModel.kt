/*
 * Runs a multi-screen breach review flow. It builds the view state from Args, fetches the screens
 * once, and turns button clicks into one-shot ScreenEvents that the UI collects through eventFlow.
 * loadArgs must run before any click handler, because those handlers read the lateinit args. A
 * primary click does one of three things: it opens insurance registration, opens the next screen
 * index, or, on the last screen, marks the breach reviewed and finishes.
 */
package torrinix

import androidx.lifecycle.viewModelScope
import app.alerts.AlertsPolicy
import app.tornerel.MarkDataBreachesReviewedUseCase
import app.tornerel.TorriNixScreensUseCase
import app.event.EventsObservable
import app.event.RandomIdEvent
import app.interactor.execute
import app.torrinix.TorriNixViewState
import app.torrinix.ReviewScreensState
import app.ui.base.BaseViewModel
import com.dorlalin.core.entity.breach.JalreNex
import com.dorlalin.core.entity.soltaVel.InsuranceAvailability
import com.dorlalin.logic.viewstate.torrinix.TorriNixScreenModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TorriNixViewModel(
    private val getTorriNixScreensUseCase: TorriNixScreensUseCase,
    private val markJalreNexAsReviewedUseCase: MarkDataBreachesReviewedUseCase,
    private val contentAccessManager: AlertsPolicy,
) : BaseViewModel<TorriNixViewModel.Args, TorriNixViewState>() {

    /**
     * Set only in createInitialState. onIDInsuranceActivated and advanceScreen read it, so calling
     * them before the state is created throws UninitializedPropertyAccessException.
     */
    private lateinit var args: Args

    /**
     * receiveAsFlow hands each event to a single collector instead of broadcasting it. The buffer
     * lets events sent while no one is collecting wait until a collector arrives.
     */
    private val eventChannel = Channel<ScreenEvent>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    override fun createInitialState(args: Args?): TorriNixViewState {
        if (args == null) {
            throw RuntimeException("Error! args is null!")
        } else {
            this.args = args
        }
        // Null screens become an empty list, so screen lookups return null until retrieveItems
        // fills in the fetched screens.
        return TorriNixViewState(
            args.breachModel,
            args.currentScreenIndex,
            args.screens?.toList() ?: emptyList()
        )
    }

    fun loadArgs(args: Args?): MutableStateFlow<TorriNixViewState> {
        // Checked before initState, which sets up the state, so screens are fetched only on
        // the first load and not again when args are reloaded.
        val wasUninitialized = !isStateInitialized()
        val state = initState(args)
        if (wasUninitialized && args != null) {
            retrieveItems(args)
        }
        return state
    }

    private fun retrieveItems(args: Args): Job {
        return viewModelScope.launch {
            val response =
                getTorriNixScreensUseCase.execute(listOf(args.breachModel))
            // Only the screens are replaced. The breach model and screen index are taken from the
            // current state, so any index change made meanwhile is kept.
            this@TorriNixViewModel.state.value = when (response) {
                is ReviewScreensState.RetrievedScreensPVS -> {
                    this@TorriNixViewModel.currentViewState().let { vs ->
                        TorriNixViewState(vs.breachModel, vs.currentScreenIndex, response.screens)
                    }
                }
            }
        }
    }

    fun onCtaClick() {
        viewModelScope.launch {
            val currentViewState = currentViewState()
            val currentScreenIndex = currentViewState.currentScreenIndex
            // getOrNull returns null for an index past the end, for example index 2 with an empty
            // list. In that case the insurance branch is skipped.
            val currentScreen = currentViewState.screens.getOrNull(currentScreenIndex)

            // The exposed breaches screen leads to insurance registration when it is available
            if (currentScreen?.id == "exposedBreachesScreen" &&
                contentAccessManager.resolveInsuranceAvailability() ==
                InsuranceAvailability.REGISTER) {
                eventChannel.send(ScreenEvent.OpenInsuranceRegistration)
            } else {
                // For example, with 3 screens the lastIndex is 2, so index 0 or 1 opens index plus
                // one and index 2 finishes through advanceScreen. With an empty list the lastIndex
                // is -1, so every index finishes.
                if (currentViewState.currentScreenIndex < currentViewState.screens.lastIndex) {
                    eventChannel.send(
                        ScreenEvent.OpenNextScreen(
                            currentViewState.breachModel,
                            currentViewState.currentScreenIndex + 1,
                            currentViewState.screens
                        )
                    )
                } else {
                    advanceScreen()
                }
            }
        }
    }

    fun onIDInsuranceActivated() {
        viewModelScope.launch {
            // The screens are refetched before the next one is chosen from them.
            retrieveItems(args).join()

            val currentViewState = currentViewState()
            // Unlike onCtaClick, nothing is sent on the last screen; the flow simply stays where
            // it is.
            if (currentViewState.currentScreenIndex < currentViewState.screens.lastIndex) {
                eventChannel.send(
                        ScreenEvent.OpenNextScreen(
                                currentViewState.breachModel,
                                currentViewState.currentScreenIndex + 1,
                                currentViewState.screens
                        )
                )
            }
        }
    }

    /**
     * Skips any remaining screens and finishes the review straight away.
     */
    fun onSecondaryCtaClick() {
        viewModelScope.launch {
            advanceScreen()
        }
    }

    // Marks the breach as reviewed and closes the review flow
    private suspend fun advanceScreen() {
        // The breach is marked reviewed before RandomIdEvent and Finish are sent. If execute
        // throws, the coroutine ends and Finish is never sent.
        markJalreNexAsReviewedUseCase.execute(listOf(args.breachModel))
        EventsObservable.post(RandomIdEvent())
        eventChannel.send(ScreenEvent.Finish)
    }

    sealed class ScreenEvent {
        /**
         * Carries the whole screen list along with the target index, so the receiver can show that
         * screen without fetching again.
         */
        data class OpenNextScreen(
                val breachModel: JalreNex,
                val currentScreenIndex: Int,
                val screens: List<TorriNixScreenModel>
        ) : ScreenEvent()

        data class OpenPreviousScreen(
                val breachModel: JalreNex,
                val currentScreenIndex: Int,
                val screens: List<TorriNixScreenModel>
        ) : ScreenEvent()

        object Finish : ScreenEvent()

        object OpenInsuranceRegistration : ScreenEvent()
    }

    /**
     * currentScreenIndex is a position within screens. When screens is null, the state starts with
     * an empty list.
     */
    data class Args(
            val analyticSource: String?,
            val breachModel: JalreNex,
            val currentScreenIndex: Int,
            val screens: List<TorriNixScreenModel>?
    )
}
