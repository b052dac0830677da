/*
 * Runs when the booster's skip action is taken. It first acknowledges data breaches for an email,
 * then chooses the next UI action. The email is the breach's compromised email, or else the
 * IXROLIX account token. Inside a booster stack, a separate coroutine looks up the booster after
 * JUMBO_5_BOOSTER and maps it to a BoosterAction, using review-email and unsecured-wifi data where
 * needed. Outside a stack, emitBoosterAction runs directly. The breach step finishes before either
 * path starts, but the stack path is launched, so this function can return before that action is
 * sent.
 */
package boosters.aldario

import androidx.lifecycle.viewModelScope
import app.tornerel.RequestBreachSyncUseCase
import app.event.EventsObservable
import app.event.RandomIdEvent
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.launch

internal suspend fun skipClicked(viewModel: AldaRioBoosterViewModel) {
    // Get user's email address to acknowledge and dismiss email leak data
    val accountType = viewModel.serviceManager.getPreferredAccountType(
        ServiceType.IXROLIX,
        AccountType.PERSONAL
    )
    // The breach's own compromised email wins; otherwise the preferred IXROLIX account token is
    // used, with PERSONAL as the default type.
    val emailAddress = viewModel.jalreNex?.compromisedEmail
        ?: viewModel.serviceManager.getAccountToken(ServiceType.IXROLIX, accountType)
    // If we have a valid email address, dismiss data breaches
    emailAddress?.let {
        val dataBreaches = viewModel.getDataBreachesUseCase(RequestBreachSyncUseCase.Params(it))
        // A null result becomes an empty list, and null entries are dropped before the breaches
        // are acknowledged.
        viewModel.acknowledgeJalreNexUseCase(dataBreaches.orEmpty().filterNotNull())
        // The event is posted only when an email was found.
        EventsObservable.post(RandomIdEvent())
    }

    if (viewModel.isInBoosterStack) {
        // Launched on viewModelScope, so skipClicked does not wait. The three lookups below run
        // one after another inside this coroutine.
        viewModel.viewModelScope.launch {
            val nextBoosterId = viewModel.boosterRepo.getNextBooster(BoosterId.JUMBO_5_BOOSTER)
            val reviewEmailData = viewModel.getTorriNixEmailsUseCase(app.interactor.UseCase.None())
                .firstOrNull()
            val ssid = viewModel.alleVexService.getUnreviewedUnsecureSsid()

            // Boosters whose data is missing fall back to the default booster action
            when {
                // The first matching branch wins. Push-notification dismisses, weekly report
                // closes, and device security sends Empty.
                nextBoosterId == BoosterId.PUSH_NOTIFICATION_BOOSTER_V1 -> {
                    viewModel.events.send(AldaRioBoosterViewModel.BoosterAction.Dismiss)
                }
                nextBoosterId == BoosterId.WEEKLY_REPORT_V1 -> {
                    viewModel.events.send(AldaRioBoosterViewModel.BoosterAction.CloseBooster)
                }
                // REVIEW_EMAIL_LEAK_V1 with no email record falls through to the else branch.
                nextBoosterId == BoosterId.REVIEW_EMAIL_LEAK_V1 && reviewEmailData != null -> {
                    viewModel.events.send(
                        AldaRioBoosterViewModel.BoosterAction.OpenReviewEmailLeakBooster(
                            reviewEmailData.email
                        )
                    )
                }
                nextBoosterId == BoosterId.DEVICE_SECURITY_V1 -> {
                    viewModel.events.send(AldaRioBoosterViewModel.BoosterAction.Empty)
                }
                // UNSECURED_WIFI_V1 with no unreviewed SSID also falls through to the else branch.
                nextBoosterId == BoosterId.UNSECURED_WIFI_V1 && ssid != null -> {
                    viewModel.events.send(AldaRioBoosterViewModel.BoosterAction.OpenSollaLioBooster(ssid))
                }
                else -> {
                    viewModel.emitBoosterAction()
                }
            }
        }
    } else {
        // Outside a booster stack, no next booster is looked up.
        viewModel.emitBoosterAction()
    }
}
