/*
 * A view model for one onboarding page, chosen by an index. Callers start it with startWithArgs,
 * which initializes the state. Only on the first start, it logs an analytics screen name and
 * launches a coroutine. That coroutine may first send a Continue action through the actions
 * channel, then loads the page model into the state. Actions reach the UI through stateFlow, each
 * delivered to one collector.
 */
package app.onboarding3

import androidx.lifecycle.viewModelScope
import app.alerts.AlertsPolicy
import app.analytics2.AnalyticsTracker
import app.tornerel.TorriNixBoosterModelUseCase
import app.tornerel.TorriNixEmailsUseCase
import app.di2.BoosterRepository
import app.feature.Feature
import app.model.Jumbo5OnboardingViewState
import app.service.ServiceController
import app.ui.base.BaseViewModel
import app.usecase.OnboardingPagesSource
import app.allevex.dao.AlleVexService
import circle.repo.CircleRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class Jumbo5OnboardingViewModel constructor(
    internal val userDataManager: ServiceController,
    internal val getScreenUseCase: OnboardingPagesSource,
    internal val analyticsManager: AnalyticsTracker,
    internal val contentAccessManager: AlertsPolicy,
    private val circleRepo: CircleRepository,
    internal val boosterRepo: BoosterRepository,
    internal val getTorriNixBoosterModelUseCase: TorriNixBoosterModelUseCase,
    internal val getTorriNixEmailsUseCase: TorriNixEmailsUseCase,
    internal val alleVexService: AlleVexService,

    ) : BaseViewModel<Jumbo5OnboardingViewModel.Args, Jumbo5OnboardingViewState>() {

    /**
     * index selects the page and its analytics name; showWebAuthDialog and isBooster only matter
     * on page 0.
     */
    data class Args(val index: Int, val showWebAuthDialog: Boolean, val isBooster: Boolean)


    internal val actions = Channel<OnboardingAction>(Channel.BUFFERED)
    val stateFlow = actions.receiveAsFlow()


    override fun createInitialState(args: Jumbo5OnboardingViewModel.Args?): Jumbo5OnboardingViewState{
        return Jumbo5OnboardingViewState(null)
    }


    /**
     * isFirstTime is read before initState, so a repeated start returns the existing state without
     * logging or reloading.
     */
    fun startWithArgs(args: Jumbo5OnboardingViewModel.Args?): StateFlow<Jumbo5OnboardingViewState> {
        val isFirstTime = !isStateInitialized()
        val res = initState(args)
        if (isFirstTime) {
            // Null args fall back to page 0, with both flags false.
            val index = args?.index ?: 0
            // Any index outside 0–4 logs an empty screen name but still loads a page for that
            // index.
            val screenName = when (index) {
                0 -> "introScreens:jumbo5"
                1 -> "introScreens:robocalls"
                2 -> "introScreens:reportCard"
                3 -> "introScreens:streetBlur"
                4 -> "introScreens:family2"
                else -> ""
            }
            analyticsManager.logScreen(screenName = screenName)
            // Runs in viewModelScope, so the work is cancelled when the view model is cleared.
            viewModelScope.launch {
                InitScreenCoroutine(index, args)
            }
        }
        return res
    }

    /**
     * The Continue action, if any, is sent before the page model is set, so a collector can see it
     * while the model is still null.
     */
    private suspend fun InitScreenCoroutine(index: Int, args: Args?){
        emitWebAuthAction(index, args?.showWebAuthDialog ?: false, args?.isBooster ?: false)
        // The booster flow shows its own first page.
        state.value = state.value.copy(
            model = getScreenUseCase(OnboardingPagesSource.Args(index, args?.isBooster == true))
        )
    }

    internal suspend fun emitWebAuthAction(index: Int, showWebAuthDialog: Boolean, isBooster: Boolean) {
        // Only page 0 can trigger the action.
        if (index != 0) return
        // The booster flow never shows the dialog: for example, showWebAuthDialog true with
        // isBooster true gives false.
        val showWebAuth = showWebAuthDialog && !isBooster
        if (shouldShowCircleWebAuthDialog(showWebAuth)) {
            analyticsManager.trackLink("introScreens:jumbo5")
            // Sends Continue, not ShowWebAuthDialog, once the link is tracked.
            actions.send(OnboardingAction.Continue)
        }
    }

    /**
     * True when FAMILY_WEB_INVITE is on and the circle has no members (or none was fetched), or
     * when MY_TEAM is on and a team circle with an id exists.
     */
    private suspend fun shouldShowCircleWebAuthDialog(isWebDialogEnabled: Boolean): Boolean {
        // Returns before any feature flag or repository is consulted.
        if (!isWebDialogEnabled ) return false
        val isEnabled = contentAccessManager.flagger.isEnabled(Feature.FAMILY_WEB_INVITE)
        if (isEnabled) {
            // A null circle yields null members, which counts as empty and returns true.
            val members = circleRepo.getCircle()?.members
            if (members.isNullOrEmpty()) return true
        }
        val isMyTeamEnabled = contentAccessManager.flagger.isEnabled(Feature.MY_TEAM)
        if (isMyTeamEnabled) {
            // When FAMILY_WEB_INVITE is on but the circle has members, execution falls through to
            // this MY_TEAM check.
            if (circleRepo.getStoredMyTeamCircle()?.id != null) {
                return true
            }
        }
        return false
    }

    sealed class OnboardingAction {
        data class ShowNextOnboardingScreen(val index: Int) : OnboardingAction()
        data class OpenReviewEmailLeakBooster(val email:String) : OnboardingAction()
        data class OpenReviewBreachIdLeakBooster(val breachId:String): OnboardingAction()
        data class OpenWebPage(val url: String): OnboardingAction()
        data class OpenSollaLioV1Booster(val ssid: String): OnboardingAction()
        /**
         * Without an argument, opens the fixed authentication page.
         */
        data class OpenExternalWebPage(val url: String = "https://www.app-host.example/authenticate"): OnboardingAction()
        object Skip: OnboardingAction()
        object Finish: OnboardingAction()
        object ShowWebAuthDialog: OnboardingAction()
        object Continue: OnboardingAction()
        object Dismiss: OnboardingAction()
        object Back: OnboardingAction()
        object OpenPrivacyPolicy: OnboardingAction()
    }

}
