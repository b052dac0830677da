/*
 * Drives an onboarding intro screen. On its first run, initState logs an analytics event keyed by
 * the intro index and launches loadViewState with the same args. Navigation and completion
 * requests go out as IntroScreenEvent values through a buffered channel, and eventFlow delivers
 * each one to a single collector. The injected services are internal, so helpers in this package
 * can reach them.
 */
package app.onboarding3

import androidx.lifecycle.viewModelScope
import app.alerts.AlertsPolicy
import app.analytics2.AnalyticsTracker
import app.injection.ConsentStore
import app.model.IntroViewState
import app.service.ServiceController
import app.ui.base.BaseViewModel
import app.usecase.IntroScreenFactory
import circle.repo.CircleRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class IntroScreenViewModel(
    internal val userDataManager: ServiceController,
    internal val getIntroScreenUseCase: IntroScreenFactory,
    internal val flagger: ConsentStore,
    internal val analyticsManager: AnalyticsTracker,
    internal val contentAccessManager: AlertsPolicy,
    internal val circleRepo: CircleRepository,
) : BaseViewModel<IntroScreenViewModel.Args, IntroViewState>() {
    internal val eventChannel: Channel<IntroScreenEvent> = Channel(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    companion object {
        // The range is inclusive, so it holds 2 and 3 only.
        val supportedVersions = 2..3
    }

    override fun createInitialState(args: Args?) =
        IntroViewState(null)

    /**
     * A null index counts as 0 and gives introScreens:jumbo4; any index outside 0 to 4, such as 5
     * or -1, gives an empty key.
     */
    internal fun introScreenAnalyticsKey(introIndex: Int?) = when (introIndex ?: 0) {
        0 -> "introScreens:jumbo4"
        1 -> "introScreens:jumboFree"
        2 -> "introScreens:25kInsurance"
        3 -> "introScreens:1MInsurance"
        4 -> "introScreens:everyoneSaferOnline"
        else -> ""
    }

    data class Args(val introIndex: Int?)
    sealed class IntroScreenEvent {
        object ShowSecondaryScreen : IntroScreenEvent()
        data class OpenJoinFamilyScreen(val inviteCode: String?, val circleName: String?) : IntroScreenEvent()
        object Complete : IntroScreenEvent()
        object Close : IntroScreenEvent()
        object Back : IntroScreenEvent()
        data class ShowNextIntroScreen(val index: Int) : IntroScreenEvent()
        data class OpenExternalWebPage(val url: String?) : IntroScreenEvent()
        data class OpenWebPage(val url: String) : IntroScreenEvent()
    }

    override fun initState(args: Args?): MutableStateFlow<IntroViewState> {
        // Captured before super.initState, so the log and the load happen only on the first
        // initialization.
        val firstReduce = !isStateInitialized()
        val result = super.initState(args)

        if (firstReduce) {
            analyticsManager.logEvent(introScreenAnalyticsKey(args?.introIndex), "onboarding")
            viewModelScope.launch {
                loadViewState(args)
            }
        }
        return result
    }
}
