/*
 * Holds the state and one-shot actions for a booster screen about a single breach. getBreachFlow
 * must run first: it stores the breach id and the booster-stack flag, then returns the state flow
 * built by initState. The extension functions loadBoosterView, onPrimaryCtaClicked and
 * onTorriNixCompleted read those fields and the injected use cases. They put the loaded breach in
 * jalreNex, update the view state, and send BoosterAction values into a buffered channel that the
 * UI collects through eventsFlow.
 */
package boosters.aldario

import android.annotation.SuppressLint
import android.content.Context

import app.analytics2.AnalyticsTracker
import app.breach.DataBreachesRepository
import app.tornerel.BreachAlertUseCase
import app.tornerel.GetBreachesByEmailUseCase
import app.tornerel.RequestBreachSyncUseCase
import app.tornerel.TorriNixBoosterModelUseCase
import app.tornerel.TorriNixEmailsUseCase
import app.di2.BoosterRepository
import app.di3.ServiceManager
import app.event.EventsObservable
import app.event.RandomIdEvent
import app.aldario.state.AldaRioBoosterViewState
import app.service.ServiceController
import app.ui.base.BaseViewModel
import app.usecase.TorriNixBoosterCtaClickedUseCase
import app.allevex.dao.AlleVexService

import com.dorlalin.core.entity.breach.JalreNex
import com.dorlalin.logic.viewstate.torrinix.TorriNixScreenModel

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Dependencies are internal so the package's extension functions can reach them; only
 * userDataManager stays private, for emitBoosterAction. The lint suppression concerns the Context
 * kept as a field.
 */
@SuppressLint("StaticFieldLeak")
class AldaRioBoosterViewModel(
    private val userDataManager: ServiceController,
    internal val boosterCtaClickedUseCase: TorriNixBoosterCtaClickedUseCase,
    internal val analyticsManager: AnalyticsTracker,
    internal val dataBreachesRepository: DataBreachesRepository,
    internal val getJalreNexUseCase: GetBreachesByEmailUseCase,
    internal val acknowledgeJalreNexUseCase: BreachAlertUseCase,
    internal val context: Context,
    internal val getTorriNixBoosterModelUseCase: TorriNixBoosterModelUseCase,
    internal val boosterRepo: BoosterRepository,
    internal val alleVexService: AlleVexService,
    internal val getTorriNixEmailsUseCase: TorriNixEmailsUseCase,
    internal val getDataBreachesUseCase: RequestBreachSyncUseCase,
    internal val serviceManager: ServiceManager
) : BaseViewModel<AldaRioBoosterViewModel.Args, AldaRioBoosterViewState>() {

    /**
     * Set only by getBreachFlow; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var breachId: String
    /**
     * Stays false until getBreachFlow copies it from Args. When true, loadBoosterView hides the
     * back button and onTorriNixCompleted can send CloseBooster.
     */
    internal var isInBoosterStack: Boolean = false
    /**
     * With a buffered channel, send suspends only once the buffer is full, so actions sent before
     * the UI collects are queued.
     */
    internal val events = Channel<BoosterAction>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each action to exactly one collector, so a second collector would split
     * the actions rather than see them all.
     */
    val eventsFlow = events.receiveAsFlow()

    /**
     * breachId is nullable here, but getBreachFlow rejects null.
     */
    data class Args(
        val breachId: String?,
        val isInBoosterStack: Boolean
    )
    /**
     * Filled by loadBoosterView when the database returns the breach; otherwise it stays null.
     */
    internal var jalreNex: JalreNex? = null

    sealed class BoosterAction {
        data class ShowTorriNixScreen(
            val startIndex: Int,
            val screens: List<TorriNixScreenModel>,
            val breach: JalreNex,
            val analyticSource: String?
        ) : BoosterAction()
        object Back: BoosterAction()
        object Empty: BoosterAction()
        object Dismiss : BoosterAction()
        data class OpenReviewEmailLeakBooster(val email: String): BoosterAction()
        data class OpenReviewSingleDataLeakBooster(val boosterId: String): BoosterAction()
        data class OpenSollaLioBooster(val ssid: String): BoosterAction()
        object CloseBooster: BoosterAction()
        object Done : BoosterAction()
    }

    /**
     * Ignores args and always starts from a default state; the breach data arrives later through
     * loadBoosterView.
     */
    override fun createInitialState(args: Args?): AldaRioBoosterViewState = AldaRioBoosterViewState()

    fun getBreachFlow(args: Args): MutableStateFlow<AldaRioBoosterViewState> {
        // For Args(null, true), this throws before either field is written, so isInBoosterStack
        // stays false.
        val breachId: String = args.breachId ?: throw IllegalArgumentException("Booster Id arg cannot be null")
        this.breachId = breachId
        this.isInBoosterStack = args.isInBoosterStack
        return initState(args)
    }

    internal suspend fun emitBoosterAction() {
        // Back is sent only when fingerprint, offline mode and premium all hold, and
        // RandomIdEvent() is posted first. Any other combination sends Done.
        if (userDataManager.isFingerprintEnabled() && userDataManager.isOfflineMode() && userDataManager.isPremium()) {
            EventsObservable.post(RandomIdEvent())
            events.send(BoosterAction.Back)
        } else {
            events.send(BoosterAction.Done)
        }
    }
}
