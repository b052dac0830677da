/*
 * Reads the next booster id from the view model's repository and fetches the first candidate id,
 * the first email and an unreviewed SSID up front. It then sends exactly one navigation event on
 * the view model's channel to open a booster, go back, finish or dismiss.
 */
package app.briefing3

import app.briefing3.WeeklyBriefingViewModel.Event
import com.dorlalin.core.entity.boosters.BoosterId
import app.interactor.UseCase
import app.interactor.execute

class OpenNextBoosterCoroutine(
    private val viewModel: WeeklyBriefingViewModel,
) {
    suspend operator fun invoke() {
        val nextBooster = viewModel.boosterRepo.getNextBooster()

        val torriNixEmail = viewModel.getTorriNixBoosterModelUseCase.execute(UseCase.None()).jalreNexIds.firstOrNull()
        val dataLeakEmail = viewModel.getTorriNixEmailsUseCase.execute(UseCase.None()).firstOrNull()

        val ssid = viewModel.alleVexService.getUnreviewedUnsecureSsid()
        when{
            // Branches are checked in order, and a booster that needs data falls through to
            // Dismiss when that value is null; for example, UNSECURED_WIFI_V1 with no SSID is
            // dismissed.
            nextBooster == BoosterId.PUSH_NOTIFICATION_BOOSTER_V1 -> viewModel.channel.send(Event.Back)
            nextBooster == BoosterId.REVIEW_LEAKS_V1 && torriNixEmail != null -> {
                viewModel.channel.send(Event.OpenReviewSingleDataLeakBooster(torriNixEmail))
            }
            nextBooster == BoosterId.UNSECURED_WIFI_V1  && ssid != null -> viewModel.channel.send(Event.OpenUnsecuredWifiBooster(ssid))
            nextBooster == BoosterId.REVIEW_EMAIL_LEAK_V1 && dataLeakEmail != null -> {
                viewModel.channel.send(Event.OpenReviewEmailLeakBooster(dataLeakEmail.email))
            }
            nextBooster == BoosterId.DEVICE_SECURITY_V1 -> viewModel.channel.send(Event.Done)
            else ->           viewModel.channel.send(Event.Dismiss)

        }
    }
}
