/*
 * State holder for the screen shown after a briefing completes, plus a one-shot event stream that
 * the continuation classes in this package feed. Those classes read its public dependencies
 * (analytics, booster repository, use cases, service) and send BriefingCompletedEvent values into
 * eventChannel, while consumers collect eventFlow. initState fills the state from a feature flag.
 */
package app.briefing3

import app.analytics2.AnalyticsTracker
import app.briefing.BriefingCompletedViewState
import app.briefing.BriefingState
import app.tornerel.TorriNixBoosterModelUseCase
import app.tornerel.TorriNixEmailsUseCase
import app.di2.BoosterRepository
import app.injection.ConsentStore
import app.feature.Feature
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import app.allevex.dao.AlleVexService
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class BriefingCompletedViewModel(
  private val flagger: ConsentStore,
  val analyticsManager: AnalyticsTracker,
  val boosterRepo: BoosterRepository,
  val getTorriNixEmailsUseCase: TorriNixEmailsUseCase,
  val alleVexService: AlleVexService,
  val getTorriNixBoosterModelUseCase: TorriNixBoosterModelUseCase
) : BaseViewModel<ViewEvent, BriefingCompletedViewState>() {

  /**
   * Navigation and feedback outcomes; the data-carrying variants hold the value the target booster
   * needs.
   */
  sealed class BriefingCompletedEvent {
    data class OpenUnsecuredWifiBooster(val ssid: String) : BriefingCompletedEvent()
    data class OpenReviewEmailLeakBooster(val email: String) : BriefingCompletedEvent()
    object OpenPushNotificationBooster : BriefingCompletedEvent()
    object OpenDeviceSecurityBooster : BriefingCompletedEvent()
    object Dismissed : BriefingCompletedEvent()
    object HelpfulFeedback : BriefingCompletedEvent()
    object NotHelpfulFeedback : BriefingCompletedEvent()
    data class OpenReviewSingleDataLeakBooster(val boosterId: String) : BriefingCompletedEvent()
  }

  /**
   * Buffered, so send only suspends once the buffer is full; receiveAsFlow hands each event to a
   * single collector rather than broadcasting it.
   */
  val eventChannel = Channel<BriefingCompletedEvent>(Channel.BUFFERED)
  val eventFlow: Flow<BriefingCompletedEvent> = eventChannel.receiveAsFlow()

  override fun createInitialState(viewEvent: ViewEvent?) = BriefingCompletedViewState(false)

  override fun initState(viewEvent: ViewEvent?): MutableStateFlow<BriefingCompletedViewState> {
    // Checked before super.initState runs, so onAppClose fires only while the state is not yet
    // initialized.
    if (!isStateInitialized()) analyticsManager.onAppClose()
    val flow = super.initState(viewEvent)
    val viewState = BriefingState.Info(flagger.isAllowed(Feature.WEEKLY_REPORT_FEEDBACK))
    // Replaces the value seeded by createInitialState (survey hidden) with whether the feedback
    // flag is allowed, after the base class has built the flow returned below.
    state.value = BriefingCompletedViewState(viewState.showSatisfactionSurvey)
    return flow
  }
}
