/*
 * Holds the review's view state and a one-shot event channel that the screen collects. Public
 * actions launch coroutines on viewModelScope that hand the view model to a continuation, which
 * reads and reduces state and sends events through it. createInitialState must run first, because
 * it sets args, which the continuations and onboardContinue read. initWithArgs builds the state
 * and, when no screens were passed, loads them in the background and merges them in later through
 * reduceState. Each state change copies the current state with a single field replaced.
 */
package sollalio

import app.analytics2.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import app.di2.BoosterRepository
import com.dorlalin.core.entity.alerts.AlertData
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.logic.viewstate.sollalio.SollaLioReviewScreenModel
import app.di3.ServiceManager
import app.tornerel.TorriNixBoosterModelUseCase
import app.tornerel.TorriNixEmailsUseCase
import app.usecase.insurance.EnrollInsuranceUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.service.ServiceController
import app.usecase.SollaLioReviewScreensUseCase
import sollalio.review.PartialViewState
import sollalio.review.SollaLioReviewViewState
import app.allevex.dao.AlleVexService

class SollaLioReviewViewModel(
    val getSollaLioReviewScreensUseCase: SollaLioReviewScreensUseCase,
    val analyticsManager: AnalyticsTracker,
    val serviceManager: ServiceManager,
    val insuranceEnrollmentUseCase: EnrollInsuranceUseCase,
    val boosterRepo: BoosterRepository,
    val alleVexService: AlleVexService,
    val getTorriNixEmailsUseCase: TorriNixEmailsUseCase,
    val getTorriNixBoosterModelUseCase: TorriNixBoosterModelUseCase,
    val userDataManager: ServiceController
) : BaseViewModel<SollaLioReviewViewModel.Args, SollaLioReviewViewState>() {

    /**
     * Buffered, so send suspends only when the buffer is full.
     */
    internal val eventChannel = Channel<Event>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to only one collector, so events are not replayed to later
     * collectors.
     */
    val events: Flow<Event> = eventChannel.receiveAsFlow()
    internal val channel get() = eventChannel

    /**
     * Reading args before createInitialState has set it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var args: Args

    /**
     * Despite its name, submit runs the secondary button handling.
     */
    fun submit(skipFlow: Boolean) {
        viewModelScope.launch {
            OnSecondaryCtaClickContinuation(this@SollaLioReviewViewModel, skipFlow).run()
        }
    }

    fun skip(skipFlow: Boolean) {
        viewModelScope.launch {
            OnSkipClickedContinuation(this@SollaLioReviewViewModel, skipFlow).run()
        }
    }

    fun signUp(firstName: String?, lastName: String?, email: String?, skipFlow: Boolean) {
        viewModelScope.launch {
            OnInsuranceSubmittedContinuation(this@SollaLioReviewViewModel, firstName, lastName, email, skipFlow).run()
        }
    }

    override fun createInitialState(argsInternal: Args?): SollaLioReviewViewState {
        // Null args abort creation with a RuntimeException.
        val safeArgs = argsInternal ?: throw RuntimeException("Error! args is null!")

        args = safeArgs

        val analyticSource = safeArgs.analyticSource
        val alleVexBoosterSource = "alleVexBooster:V1"
        // The certificate event is logged only when the source matches exactly and the flow starts
        // at screen 0.
        val isFromAlleVexBooster = analyticSource == alleVexBoosterSource

        if (isFromAlleVexBooster && safeArgs.currentScreenIndex == 0) {
            analyticsManager.logEvent("identityInsuranceCertificate", safeArgs.analyticSource)
        }
        // Clears the stored state of the unsecured Wi-Fi booster each time the initial state is
        // built.
        userDataManager.setBoosterState(BoosterId.UNSECURED_WIFI_V1, null)
        // Null screens become an empty list; the list is copied so later changes to the args list
        // do not reach the state.
        return SollaLioReviewViewState(safeArgs.ssid, safeArgs.currentScreenIndex, screens = safeArgs.screens?.toList() ?: emptyList(), isLoading = false)
    }

    fun reduceState(partialState: PartialViewState) {
        state.apply {
            // The new state is built from the current one, so fields other than the reduced one
            // are kept.
            val currentViewState = currentViewState()
            value = when(partialState) {
                is PartialViewState.RetrievedScreens -> currentViewState.copy(screens = partialState.screens)
                is PartialViewState.SetLoading -> currentViewState.copy(isLoading = partialState.isLoading)
            }
        }
    }

    fun initWithArgs(argsInternal: Args?): MutableStateFlow<SollaLioReviewViewState> {
        val value = initState(argsInternal)

        // Without args there is nothing to load, so the state is returned as it is.
        val args2 = argsInternal ?: return value
        val screens = args2.screens
        // Screens were not passed in, so they are loaded here
        if (screens == null || screens.isEmpty()) {
            // The returned flow starts with an empty screen list and updates once the screens use
            // case returns.
            viewModelScope.launch {
                val retrievedScreens = getSollaLioReviewScreensUseCase(args2.ssid).screens
                reduceState(PartialViewState.RetrievedScreens(retrievedScreens))
            }
        }
        return value
    }

    /**
     * The primary button: moves on to the next screen, or, on the last screen and on the screen
     * that dismisses the flow, ends the review (in the booster stack by opening the next booster).
     */
    suspend fun onboardContinue(fromBooster: Boolean) {
        // getOrNull gives null for an index outside the list, which falls through to ending the
        // review.
        val viewState = currentViewState()
        val screen = viewState.screens.getOrNull(viewState.currentScreenIndex)
        // An active insurance screen never advances here; with three screens and index 0 on
        // another kind of screen, screen 1 is opened.
        if (screen != null && !screen.isActiveInsuranceScreen && viewState.currentScreenIndex < viewState.screens.lastIndex) {
            eventChannel.send(Event.OpenNextScreen(viewState.currentScreenIndex + 1, viewState.screens, args.analyticSource))
        } else if (fromBooster) {
            alleVexService.getConnectedAccessPoint()?.let { alleVexService.markJoined(it) }
            alleVexService.setUnreviewedSollaLio(null)
            openNextBooster()
        } else {
            // Outside the booster stack the review ends with skipFlow false, so both Finish and a
            // RandomIdEvent are sent.
            OnSkipClickedContinuation(this, false).run()
        }
    }

    internal fun finishFlow() {
        // The send runs in a new coroutine, so callers return before the event is queued.
        viewModelScope.launch {
            eventChannel.send(Event.Finish)
        }
    }

    /**
     * Screens may be null or empty, in which case initWithArgs loads them by ssid.
     */
    data class Args(
        val ssid: String,
        val currentScreenIndex: Int,
        val screens: List<SollaLioReviewScreenModel>?,
        val analyticSource: String?
    )

    sealed class Event {
        /**
         * The index carried is the one to open, not the screen being left.
         */
        data class OpenNextScreen(val currentScreenIndex: Int, val screens: List<SollaLioReviewScreenModel>, val analyticSource: String?): Event()

        data class OpenPreviousScreen(val currentScreenIndex: Int, val screens: List<SollaLioReviewScreenModel>, val analyticSource: String?): Event()

        data class ShowAlert(val alertData: AlertData?): Event()

        object Finish: Event()
        object Cancel: Event()
        object SecondaryCta: Event()
        object Dismiss: Event()
        object Back: Event()
        data class OpenReviewBreachIdLeakBooster(val breachId: String): Event()
        data class OpenReviewEmailLeakBooster(val email: String): Event()
    }
}
