/*
 * Chooses the step after the JUMBO_5_BOOSTER from the booster repository and sends exactly one
 * matching action on the view model's action channel.
 */
package app.onboarding3

import com.dorlalin.core.entity.boosters.BoosterId
import app.interactor.UseCase
import app.interactor.execute

internal suspend fun Jumbo5OnboardingViewModel.openNextBooster() {
    val nextBoosterId = boosterRepo.getNextBooster(BoosterId.JUMBO_5_BOOSTER)

    // All three lookups run before the choice, even when the chosen branch needs none of them;
    // only the first breach id and the first leak entry are used.
    val breachId = getTorriNixBoosterModelUseCase.execute(UseCase.None()).jalreNexIds.firstOrNull()
    val leakData = getTorriNixEmailsUseCase.execute(UseCase.None()).firstOrNull()
    val ssid = alleVexService.getUnreviewedUnsecureSsid()

    // Branches are checked top to bottom. A booster whose required data is null falls through to
    // Back; for example, UNSECURED_WIFI_V1 with no unreviewed SSID sends Back.
    when {
        nextBoosterId == BoosterId.PUSH_NOTIFICATION_BOOSTER_V1 -> actions.send(Jumbo5OnboardingViewModel.OnboardingAction.Dismiss)
        nextBoosterId == BoosterId.WEEKLY_REPORT_V1 -> actions.send(Jumbo5OnboardingViewModel.OnboardingAction.OpenPrivacyPolicy)
        nextBoosterId == BoosterId.UNSECURED_WIFI_V1 && ssid != null -> actions.send(Jumbo5OnboardingViewModel.OnboardingAction.OpenSollaLioV1Booster(ssid))
        nextBoosterId == BoosterId.REVIEW_EMAIL_LEAK_V1 && leakData != null -> actions.send(
            Jumbo5OnboardingViewModel.OnboardingAction.OpenReviewEmailLeakBooster(leakData.email)
        )
        nextBoosterId == BoosterId.REVIEW_LEAKS_V1 && breachId != null -> actions.send(
            Jumbo5OnboardingViewModel.OnboardingAction.OpenReviewBreachIdLeakBooster(breachId)
        )
        nextBoosterId == BoosterId.DEVICE_SECURITY_V1 -> actions.send(Jumbo5OnboardingViewModel.OnboardingAction.ShowWebAuthDialog)
        else -> actions.send(Jumbo5OnboardingViewModel.OnboardingAction.Back)
    }
}
