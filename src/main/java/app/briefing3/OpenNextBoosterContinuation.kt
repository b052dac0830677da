/*
 * Chooses which booster screen to open after a briefing and sends the matching event on the view
 * model's channel. It refreshes the next booster id, loads the first data-leak id, the first email
 * leak and an unreviewed unsecured SSID, then maps the id to an event.
 */
package app.briefing3

import app.briefing3.BriefingCompletedViewModel.BriefingCompletedEvent.*
import app.interactor.UseCase
import app.interactor.execute
import com.dorlalin.core.entity.boosters.BoosterId
import kotlinx.coroutines.CoroutineScope

class OpenNextBoosterContinuation(private val viewModel: BriefingCompletedViewModel) {
  suspend operator fun invoke(scope: CoroutineScope) {
    with(viewModel) {
      // All three lookups below run before the when, whatever booster is chosen.
      val nextBoosterId = boosterRepo.refresh(BoosterId.JUMBO_5_BOOSTER)
      val dataLeaks =
          getTorriNixBoosterModelUseCase.execute(UseCase.None()).jalreNexIds.firstOrNull()

      val emailLeaks = getTorriNixEmailsUseCase.execute(UseCase.None()).firstOrNull()
      val ssid = alleVexService.getUnreviewedUnsecureSsid()

      // Falls back to dismissing when the booster's data is missing
      when {
        // The push-notification and device-security branches need no extra data, so they never
        // fall back to Dismissed.
        nextBoosterId == BoosterId.PUSH_NOTIFICATION_BOOSTER_V1 ->
            eventChannel.send(OpenPushNotificationBooster)
        nextBoosterId == BoosterId.UNSECURED_WIFI_V1 && ssid != null ->
            eventChannel.send(OpenUnsecuredWifiBooster(ssid))
        nextBoosterId == BoosterId.REVIEW_EMAIL_LEAK_V1 && emailLeaks != null ->
            eventChannel.send(OpenReviewEmailLeakBooster(emailLeaks.email))
        nextBoosterId == BoosterId.REVIEW_LEAKS_V1 && dataLeaks != null ->
            eventChannel.send(OpenReviewSingleDataLeakBooster(dataLeaks))
        nextBoosterId == BoosterId.DEVICE_SECURITY_V1 -> eventChannel.send(OpenDeviceSecurityBooster)
        else -> eventChannel.send(Dismissed)
      }
    }
  }
}
