/*
 * Builds the ID insurance coverage screen's model and sends one-off effects, such as the invite
 * share sheet, to the screen. The first call to initState records analytics and subscribes to
 * app-wide Dismiss and permission events. It also builds a subtitle with the coverage phrase
 * colored and publishes the model through state. Effects travel through a buffered channel that
 * the screen reads as eventFlow. showShareSheet fetches the referral link through getShareIntent
 * and sends it wrapped in an InviteFriends effect. initState must run first, because the args it
 * stores decide the invite-flow name and the button label used later.
 */
package app.identity2

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.alerts.AlertsPolicy
import app.analytics2.AnalyticsTracker
import app.chat.text.IntentHelper
import app.chat.text.colorRange
import app.event.AppEvent
import app.event.EventsObservable
import app.identity.IDInsuranceCoverageModel
import app.identity.IDInsuranceCoverageScreen
import app.identity.IDInsuranceCoverageViewState
import app.service.ServiceController
import app.ui.base.BaseViewModel
import app.usecase.GetReferralInviteUrlUseCase
import com.dorlalin.R
import com.dorlalin.core.entity.subscription.ReferralCodeType
import com.dorlalin.core.entity.subscription.ReferralInviteType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import app.events2.PermissionRequestReturnedEvent
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import app.interactor.execute

@SuppressLint("StaticFieldLeak")
class IdInsuranceCoverageViewModel(
  private val context: Context,
  internal val analyticsManager: AnalyticsTracker,
  internal val contentAccessManager: AlertsPolicy,
  private val getReferralInviteUrlUseCase: GetReferralInviteUrlUseCase,
  internal val userDataManager: ServiceController,
) : BaseViewModel<IdInsuranceCoverageViewModel.ViewArgs, IDInsuranceCoverageViewState>() {

  /**
   * Set by initState; stays null until then, in which case the invite flow falls back to
   * "onboarding" and the button shows the done label.
   */
  internal var args: ViewArgs? = null

  /** Channel of one-off effects for the screen, such as showing the share sheet. */
  internal val shareChannel = Channel<CoverageEffect>(Channel.BUFFERED)

  internal var hasBeenShown = false

  /**
   * With receiveAsFlow each effect goes to a single collector and waits in the buffer until
   * someone collects it.
   */
  val eventFlow: Flow<CoverageEffect> = shareChannel.receiveAsFlow()

  override fun createInitialState(viewArgs: ViewArgs?): IDInsuranceCoverageViewState =
      IDInsuranceCoverageViewState(model = null)

  override fun initState(viewArgs: ViewArgs?): MutableStateFlow<IDInsuranceCoverageViewState> {
    args = viewArgs
    // Read before super.initState runs, so the setup below runs only when the state was not
    // initialized on entry.
    val isInitialized = isStateInitialized()
    val flow = super.initState(viewArgs)

    if (!isInitialized) {
      // inviteFlow is non-null in ViewArgs, so the "onboarding" default applies only when viewArgs
      // itself is null.
      val inviteFlow = viewArgs?.inviteFlow ?: "onboarding"
      analyticsManager.trackMessage(inviteFlow)
      analyticsManager.trackConversionWithDefaults(
          ReferralCodeType.ID_INSURANCE_INVITE_V1.type, inviteFlow)

      // Both subscriptions live in viewModelScope and stop when the view model is cleared; each
      // Dismiss sends a close effect with success left at true.
      EventsObservable.eventsFlow.filterIsInstance<AppEvent.Dismiss>().onEach {
        shareChannel.send(CoverageEffect.CloseIdInsuranceFlow())
      }.launchIn(viewModelScope)
      // The answer to the contacts permission this view model asked for.
      EventsObservable.eventsFlow.filterIsInstance<PermissionRequestReturnedEvent>().onEach {
        handlePermissionReturned(it)
      }.launchIn(viewModelScope)

      val highlightString = context.getString(R.string.id_insurance_million_coverage)
      val subtitleString =
          context.getString(R.string.id_insurance_get_up_to_one_million_coverage, highlightString)

      val subColor = context.getColor(R.color.blue_medium)
      // The highlight phrase is located inside the already formatted subtitle; for example, start
      // 12 and length 9 give endIndex 21, one past its last character.
      val startIndex = subtitleString.indexOf(highlightString)
      val endIndex = startIndex + highlightString.length
      val subTitleSubString = subtitleString.colorRange(subColor, startIndex, endIndex)

      val inviteTitleString =
          context.getString(R.string.id_insurance_invite_friends_increase_protection)

      val inviteActionTitleString = context.getString(R.string.id_insurance_invite_friends)

          // args was assigned from viewArgs above, so a null viewArgs or false isInOnboarding
          // yields the done label.
          val ctaString = if (args?.isInOnboarding == true) {
            context.getString(R.string.skip_label)
          } else {
            context.getString(R.string.done_label)
          }

          val coverageModel =
              IDInsuranceCoverageModel(
                  title = subTitleSubString,
                  subtitle = inviteTitleString,
                  ctaLabel = inviteActionTitleString,
                  skipLabel = ctaString)

          IDInsuranceCoverageScreen.ScreenModel(coverageModel)
      // Replaces the model-less state from createInitialState with the filled model.
      state.value = IDInsuranceCoverageViewState(model = coverageModel)
    }
    return flow
  }

  sealed class CoverageEffect {
    data class InviteFriends(val intent: Intent) : CoverageEffect()
    data class CloseIdInsuranceFlow(val success: Boolean = true) : CoverageEffect()
    object OpenContactDataLeaks : CoverageEffect()
    object NavigateHome : CoverageEffect()
    object OpenRestorationFlow : CoverageEffect()
    object OpenContactDataLeaksList : CoverageEffect()
    object RequestContactsPermission : CoverageEffect()
  }

  data class ViewArgs(
    val isInOnboarding: Boolean,
    val analyticSource: String?,
    val inviteFlow: String
  )

  /**
   * Returns the share-sheet referral URL from the use case, or a fixed download link when the use
   * case yields null.
   */
  private suspend fun getReferralLink(): String {
    val inviteLink =
        getReferralInviteUrlUseCase.execute(
            GetReferralInviteUrlUseCase.ReferralParams(
                referralInviteType = ReferralInviteType.SHARE_SHEET_ID_INSURANCE_INVITE_V1,
                queryParams = null))
    return inviteLink ?: "https://download.app.example"
  }

  /** Returns the intent that will be used to invoke the Invite Friends share modal. */
  suspend fun getShareIntent(): Intent {
    // The conversion is tracked before the link is fetched, so it is recorded even if fetching the
    // link fails.
    analyticsManager.trackConversion(
        null,
        ReferralInviteType.SHARE_SHEET_ID_INSURANCE_INVITE_V1.type,
        args?.inviteFlow ?: "onboarding",
        "shareLink",
        "shareSheet")

    return IntentHelper.createWhatsAppIntent(null, null, getReferralLink())
  }

  /** Triggers the event to invoke the Invite Friends share modal.  */
  suspend fun showShareSheet() {
    // Suspends while the link is fetched, and again if the channel buffer is full.
    shareChannel.send(CoverageEffect.InviteFriends(intent = getShareIntent()))
  }
}
