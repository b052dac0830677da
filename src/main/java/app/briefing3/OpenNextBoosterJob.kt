/*
 * Picks and opens the booster that follows JUMBO_5_BOOSTER. It looks up the next active booster id
 * and fetches the first pending data leak id, the first email leak and the unreviewed unsecured
 * SSID. It then maps the id to an Action sent on _events. Boosters that need such a target fall
 * back to OpenDefaultBooster when none exists.
 */
package app.briefing3

import androidx.lifecycle.viewModelScope
import app.briefing3.BriefingViewModel.Action
import app.tornerel.TorriNixEmailsUseCase
import app.torrinix.TorriNixBoosterModel
import com.dorlalin.core.entity.boosters.BoosterId
import kotlinx.coroutines.launch
import app.interactor.UseCase
import app.interactor.execute

internal fun BriefingViewModel.openNextBooster() {
    viewModelScope.launch {
        // The lookup always starts from this fixed booster id.
        val currentBooster = BoosterId.JUMBO_5_BOOSTER
        val boosterId = boosterRepo.getNextActiveBooster(currentBooster)
        val torriNixModel: TorriNixBoosterModel =
                getTorriNixBoosterModelUseCase.execute(UseCase.None())

        // All three candidates are fetched before the when, even for branches that use none of
        // them.
        val nextDataLeakBooster: String? = torriNixModel.jalreNexIds.firstOrNull()
        val nextEmailLeakBooster: TorriNixEmailsUseCase.TorriNixEmailData? = getTorriNixEmailsUseCase.execute(UseCase.None()).firstOrNull()
        val unsecuredDetectedSsid = alleVexService.getUnreviewedUnsecureSsid()

        // Example: REVIEW_LEAKS_V1 with an empty jalreNexIds list gives OpenDefaultBooster. Any id
        // not listed below also gives OpenDefaultBooster.
        when (boosterId) {
            BoosterId.PUSH_NOTIFICATION_BOOSTER_V1 -> {
                _events.send(Action.OpenPushNotificationBooster)
            }
            BoosterId.REVIEW_LEAKS_V1 -> {
                if (nextDataLeakBooster != null) {
                    _events.send(Action.OpenReviewSingleDataLeakBooster(nextDataLeakBooster))
                } else {
                    _events.send(Action.OpenDefaultBooster)
                }
            }
            BoosterId.UNSECURED_WIFI_V1 -> {
                if (unsecuredDetectedSsid != null) {
                    _events.send(Action.OpenUnsecuredWifiBooster(unsecuredDetectedSsid))
                } else {
                    _events.send(Action.OpenDefaultBooster)
                }
            }
            BoosterId.REVIEW_EMAIL_LEAK_V1 -> {
                if (nextEmailLeakBooster != null) {
                    _events.send(Action.OpenReviewEmailLeakBooster(nextEmailLeakBooster.email))
                } else {
                    _events.send(Action.OpenDefaultBooster)
                }
            }
            BoosterId.DEVICE_SECURITY_V1 -> {
                _events.send(Action.OpenDeviceSecurityBooster)
            }
            else -> {
                _events.send(Action.OpenDefaultBooster)
            }
        }
    }
}
