/*
 * Drives a booster screen that reviews data-breach leaks for one email address and tells the
 * screen where to go next through a one-shot event stream. start must run first: it fills the view
 * state with a breach summary, or sends straight to the breach scan when no unacknowledged
 * breaches remain, and it stores the email that onSkip later needs. onCtaClicked and onSkip are
 * user actions, and onSkip acknowledges the email's breaches before picking the next booster or
 * dismissing. All navigation goes through the same buffered channel.
 */
package torrinix

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import app.tornerel.BreachAlertUseCase
import app.tornerel.TorriNixBoosterModelUseCase
import app.tornerel.UnAcknowledgedDataBreachesUseCase
import app.di2.BoosterRepository
import app.event.EventsObservable
import app.event.RandomIdEvent
import app.torrinix.ReviewEmailLeakViewState
import app.torrinix.ReviewInfoState
import app.service.ServiceController
import app.ui.base.BaseViewModel
import app.allevex.dao.AlleVexService
import com.dorlalin.R
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.core.entity.breach.BreachFilter
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.interactor.execute
import app.interactor.UseCase

/**
 * Holds the application Context so it can format string resources into the view state.
 */
@SuppressLint("StaticFieldLeak")
class ReviewEmailLeakViewModel(
  private val getUnAcknowledgedDataBreachesUseCase: UnAcknowledgedDataBreachesUseCase,
  private val acknowledgeJalreNexUseCase: BreachAlertUseCase,
  private val appContext: Context,
  private val boosterRepo: BoosterRepository,
  private val alleVexService: AlleVexService,
  private val analyticsManager: AnalyticsTracker,
  private val getTorriNixBoosterModelUseCase: TorriNixBoosterModelUseCase,
  private val userDataManager: ServiceController,
) : BaseViewModel<String, ReviewEmailLeakViewState>() {

  /**
   * Buffered, so send suspends only once the buffer fills. receiveAsFlow hands each event to
   * exactly one collector, so a second collector would split the events rather than both seeing
   * every one.
   */
  private val events = Channel<UiEvent>(capacity = Channel.BUFFERED)
  val eventFlow = events.receiveAsFlow()

  sealed class UiEvent {
    object Dismiss : UiEvent()
    data class OpenUnsecuredWifiBooster(val ssid: String) : UiEvent()
    object OpenPushNotificationBooster : UiEvent()
    object OpenDeviceSecurityBooster : UiEvent()
    object OpenWeeklyReportBooster : UiEvent()
    // Carries the first of the review model's jalreNexIds, not a BoosterId value.
    data class OpenReviewSingleDataLeakBooster(val boosterId: String) : UiEvent()

    /**
     * Opens the breach scan for the given email
     */
    data class NavigateToBreachScan(val email: String, val filter: BreachFilter, val accountType: AccountType) : UiEvent()
  }

  /**
   * Ignores params; start also installs a fresh default state.
   */
  override fun createInitialState(params: String?): ReviewEmailLeakViewState {
    return ReviewEmailLeakViewState()
  }

  /**
   * Stays null until start gets a non-null email, and while null onSkip acknowledges nothing.
   */
  var email: String? = null
    private set
  fun start(email: String?): MutableStateFlow<ReviewEmailLeakViewState> {

    // Guarded by the base class flag, so a repeat call neither tracks the booster again nor
    // reloads breaches; it only returns the existing state.
    if (!isStateInitialized) {
      analyticsManager.trackBooster(boosterId = BoosterId.REVIEW_EMAIL_LEAK_V1)
      state = MutableStateFlow(ReviewEmailLeakViewState())
      // Here email is the parameter, which shadows the property; a null argument leaves the
      // default state and sends no event.
      email?.let {
        this.email = it
        viewModelScope.launch {

          val dataBreaches = getUnAcknowledgedDataBreachesUseCase.execute(it)
          if (dataBreaches.isNotEmpty()) {
            // The title gets the email and the breach count, e.g. three breaches give a title with
            // that address and 3. Destructuring and the copy below are both positional, so the
            // five values fill the first five parameters of copy in declaration order.
            val (iconRes, title, subtitle, ctaLabel, isEnabled) = ReviewInfoState.Info(
              title = appContext.getString(R.string.review_leak_for_email_notification, it, dataBreaches.size),
              subtitle = appContext.getString(R.string.review_leak_booster_subtitle),
              ctaLabel = appContext.getString(R.string.review_leak_cta),
            )

            state.value = currentViewState().copy(iconRes, title, subtitle, ctaLabel, isEnabled)
          } else {
            // Read back from the property because the nested coroutine needs a plain non-null
            // local.
            val email = this@ReviewEmailLeakViewModel.email
            if (email != null) {
              viewModelScope.launch {
                // An email found among the IXROLIX work accounts opens as WORK; any other opens as
                // PERSONAL.
                events.send(
                  UiEvent.NavigateToBreachScan(
                  email,
                  BreachFilter.SEVERITY,
                    if (userDataManager.getAccountList(ServiceType.IXROLIX, AccountType.WORK).contains(email))
                      AccountType.WORK else AccountType.PERSONAL
                ))
              }
            }
          }
        }
      }
    }

    return state
  }

  // The review CTA opens the breach scan for the email, as start does when nothing is left to review
  suspend fun onCtaClicked(email: String) {
    // Same account-type rule as start.
    val accountType = if (userDataManager.getAccountList(ServiceType.IXROLIX, AccountType.WORK).contains(email))
      AccountType.WORK else AccountType.PERSONAL
    events.send(UiEvent.NavigateToBreachScan(email, BreachFilter.SEVERITY, accountType))
  }

  // Acknowledges the email's breaches, then opens the next booster or dismisses
  fun onSkip(openNextBooster: Boolean) {
    viewModelScope.launch {
      // The acknowledgement call comes before the navigation code in the same coroutine; without
      // an email it is skipped but navigation still runs.
      email?.let {
        val breaches = getUnAcknowledgedDataBreachesUseCase.execute(it)
        acknowledgeJalreNexUseCase.execute(breaches)
        EventsObservable.post(RandomIdEvent())
      }

      if (openNextBooster) {
        viewModelScope.launch {
          // All three lookups run before the choice, whichever branch wins.
          val nextBoosterId: BoosterId? = boosterRepo.getNextBooster(BoosterId.JUMBO_5_BOOSTER)
          val reviewModel = getTorriNixBoosterModelUseCase.execute(UseCase.None())
          val pendingBreachId = reviewModel.jalreNexIds.firstOrNull()
          val unsecureSSID = alleVexService.getUnreviewedUnsecureSsid()

          // The first matching branch wins, and the wifi and review-leaks branches also need their
          // data: REVIEW_LEAKS_V1 with an empty jalreNexIds list falls through to Dismiss, as does
          // a null or unlisted next booster.
          when {
            nextBoosterId == BoosterId.PUSH_NOTIFICATION_BOOSTER_V1 -> events.send(UiEvent.OpenPushNotificationBooster)
            nextBoosterId == BoosterId.UNSECURED_WIFI_V1 && unsecureSSID != null ->
              events.send(UiEvent.OpenUnsecuredWifiBooster(unsecureSSID))
            nextBoosterId == BoosterId.DEVICE_SECURITY_V1 -> events.send(UiEvent.OpenDeviceSecurityBooster)
            nextBoosterId == BoosterId.REVIEW_LEAKS_V1 && pendingBreachId != null ->
              events.send(UiEvent.OpenReviewSingleDataLeakBooster(boosterId = pendingBreachId))
            nextBoosterId == BoosterId.WEEKLY_REPORT_V1 -> events.send(UiEvent.OpenWeeklyReportBooster)
            else -> events.send(UiEvent.Dismiss)
          }
        }
      } else {
        // Without openNextBooster the screen simply dismisses after the acknowledgement step.
        events.send(UiEvent.Dismiss)
      }
    }
  }
}
