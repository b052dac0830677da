/*
 * Turns a notification Intent into a home-screen NavigationEvent. It branches on the "clickAction"
 * extra, then reads further extras for the vault, email-leak review and booster cases. The
 * email-leak case yields null when its "service_email" extra is missing. An unknown action or
 * booster name also yields null, so callers must treat null as "no navigation".
 */
package app.usecase

import android.content.Intent
import app.alerts.AlertsPolicy
import app.analytics2.AnalyticsTracker
import app.di3.ServiceManager
import app.home4.HomeScreenViewModel.NavigationEvent
import app.interactor.UseCase
import app.service.ServiceController
import app.windowsize.WindowSizeInfo
import com.dorlalin.core.entity.allevex.WifiAccessPoint
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType

class BoosterTriggerIntentHandler (
    serviceManager: ServiceManager,
    windowInfoRepo: WindowSizeInfo,
    private val userDataManager: ServiceController,
    getBoosterTriggerUseCase: BoosterIntentUseCase,
    contentAccessManager: AlertsPolicy,
    private val analyticsManager: AnalyticsTracker
) : UseCase<Any?, Intent>(){

    /**
     * The home screen's navigation for an intent the app's notifications start it with (their
     * "clickAction" extra, as AppIntentFactory and the push messages' data put it); null for any
     * other intent.
     */
    override suspend fun run(intent: Intent): Any? {
        return when (intent.getStringExtra("clickAction")) {
            "VAULT_VIEW" -> {
                // A missing "service" extra, or one that is not a ServiceType, becomes null. The
                // account type then falls back to PERSONAL without asking userDataManager.
                val serviceType = intent.getSerializableExtra("service") as? ServiceType
                NavigationEvent.NavigateToMyVault(serviceType,
                    serviceType?.let { userDataManager.getAccountType(it) } ?: AccountType.PERSONAL)
            }
            "SHOW_REVIEW_EMAIL_LEAK_VIEW" -> intent.getStringExtra("service_email")?.let { NavigationEvent.ShowReviewEmailLeakScreen(it) }
            "SHOW_BOOSTER" -> when (intent.getStringExtra("booster")) {
                // The "booster" extra is compared against enum names, so it must hold the exact
                // name string, such as "UNSECURED_WIFI_V1". The access point is passed on as null
                // if that extra is absent.
                BoosterId.UNSECURED_WIFI_V1.name -> NavigationEvent.NavigateToAlleVexDetails(
                    intent.getParcelableExtra<WifiAccessPoint>("com.dorlalin.extra.wifi_protect.wifiAccessPoint"))
                // The flag defaults to false when the "autoLaunchDeviceUpdate" extra is absent.
                BoosterId.DEVICE_SECURITY_V1.name ->
                    NavigationEvent.ShowDeviceSecurityBoosterV1(intent.getBooleanExtra("autoLaunchDeviceUpdate", false))
                else -> null
            }
            else -> null
        }
    }
}
