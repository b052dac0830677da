/*
 * Chooses which booster follows the current one and sends the matching event. The three lookups
 * run before the when, so each call does all of them whatever the next booster is. Some branches
 * need extra data.
 */
package belriza

import app.interactor.UseCase
import app.interactor.execute
import com.dorlalin.core.entity.boosters.BoosterId
import belriza.AlleVexBoosterViewModel.BoosterAction

internal suspend fun openNextBooster(viewModel: AlleVexBoosterViewModel) {
    val nextBooster = viewModel.boosterRepo.getNextBooster()
    // Only the first breach id is used. An empty list gives null, which blocks the REVIEW_LEAKS_V1
    // branch.
    val reviewEmailLeakBreachId = viewModel.getTorriNixBoosterModelUseCase.execute(UseCase.None()).jalreNexIds.firstOrNull()
    val reviewEmailLeakEmail = viewModel.getTorriNixEmailsUseCase.execute(UseCase.None()).firstOrNull()
    val unreviewedWifiSsid = viewModel.alleVexService.getUnreviewedUnsecureSsid()
    // Branches are checked in order and the first match wins. A booster that needs data it lacks
    // falls through to CloseScreen. For example, UNSECURED_WIFI_V1 with a null unreviewed SSID
    // closes the screen.
    when {
        nextBooster == BoosterId.JUMBO_5_BOOSTER -> {
            viewModel.events.send(BoosterAction.OpenJumbo5Booster)
        }

        nextBooster == BoosterId.PUSH_NOTIFICATION_BOOSTER_V1 -> {
            viewModel.events.send(BoosterAction.OpenPushNotificationBooster)
        }

        nextBooster == BoosterId.WEEKLY_REPORT_V1 -> {
            viewModel.events.send(BoosterAction.OpenWeeklyReportBooster)
        }

        nextBooster == BoosterId.UNSECURED_WIFI_V1 && unreviewedWifiSsid != null -> {
            viewModel.events.send(BoosterAction.OpenSollaLioV1Booster(unreviewedWifiSsid))
        }

        nextBooster == BoosterId.REVIEW_EMAIL_LEAK_V1 && reviewEmailLeakEmail != null -> {
            viewModel.events.send(BoosterAction.OpenReviewEmailLeakBooster(reviewEmailLeakEmail.email))
        }

        nextBooster == BoosterId.REVIEW_LEAKS_V1 && reviewEmailLeakBreachId != null -> {
            viewModel.events.send(BoosterAction.OpenReviewBreachIdLeakBooster(reviewEmailLeakBreachId))
        }

        nextBooster == BoosterId.DEVICE_SECURITY_V1 -> {
            viewModel.events.send(BoosterAction.OpenDeviceSecurityBooster)
        }

        else -> {
            viewModel.events.send(BoosterAction.CloseScreen)
        }
    }
}
