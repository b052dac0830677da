/*
 * Chooses where the notification-education flow goes next, after first turning off the push
 * notification booster. When args say the screen is outside the booster stack, it simply
 * continues. Otherwise it gathers the next leak id, leaked email and unreviewed unsecure SSID. It
 * then refreshes the booster repository to get the current booster id and maps that id to a
 * destination.
 */
package app.usecase

import app.di2.BoosterRepository
import com.dorlalin.core.entity.boosters.BoosterId
import app.tornerel.TorriNixBoosterModelUseCase
import app.tornerel.TorriNixEmailsUseCase
import app.interactor.UseCase
import boosters.aldario.NotificationEducationViewModel
import app.service.ServiceController
import app.allevex.dao.AlleVexService

class NotificationEducationNextScreenUseCase(
    private val boosterRepo: BoosterRepository,
    private val alleVexService: AlleVexService,
    private val getTorriNixEmailsUseCase: TorriNixEmailsUseCase,
    private val getTorriNixBoosterModelUseCase: TorriNixBoosterModelUseCase,
    private val userDataManager: ServiceController,
) : UseCase<NotificationEducationViewModel.BoosterDestination, NotificationEducationViewModel.Args?>() {

    override suspend fun run(args: NotificationEducationViewModel.Args?): NotificationEducationViewModel.BoosterDestination {
        // This runs before any check, so the booster is disabled even when the method returns
        // Continue on the next step.
        userDataManager.disableBooster(BoosterId.PUSH_NOTIFICATION_BOOSTER_V1, null)

        // Null args do not take this exit and go on to the booster lookup.
        if (args != null && !args.isInBoosterStack)
            return NotificationEducationViewModel.BoosterDestination.Continue
        val aldaRioModel = getTorriNixBoosterModelUseCase.run(UseCase.None())
        val nextJalreNex = aldaRioModel.jalreNexIds.firstOrNull()
        val nextLeakedEmail = getTorriNixEmailsUseCase.run(UseCase.None()).firstOrNull()
        val nextUnsecuredWiFi = alleVexService.getUnreviewedUnsecureSsid()

        val boosterId: BoosterId? = boosterRepo.refresh()

        // A booster that needs a candidate falls to Continue when its candidate is null.
        // WEEKLY_REPORT_V1 always maps to Skip, and a null id maps to Continue.
        return when {
            boosterId == BoosterId.WEEKLY_REPORT_V1 -> NotificationEducationViewModel.BoosterDestination.Skip
            boosterId == BoosterId.REVIEW_EMAIL_LEAK_V1 && nextLeakedEmail != null ->
                NotificationEducationViewModel.BoosterDestination.OpenReviewEmailLeakBooster(nextLeakedEmail.email)
            boosterId == BoosterId.REVIEW_LEAKS_V1 && nextJalreNex != null ->
                NotificationEducationViewModel.BoosterDestination.OpenReviewSingleDataLeakBooster(nextJalreNex)
            boosterId == BoosterId.DEVICE_SECURITY_V1 -> NotificationEducationViewModel.BoosterDestination.OpenDeviceSecurityBooster
            boosterId == BoosterId.UNSECURED_WIFI_V1 && nextUnsecuredWiFi != null ->
                NotificationEducationViewModel.BoosterDestination.OpenUnsecuredWifiBooster(nextUnsecuredWiFi)
            else -> NotificationEducationViewModel.BoosterDestination.Continue
        }
    }
}
