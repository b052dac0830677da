/*
 * Supplies the Google-specific data behind the generic ServiceData contract. It has a fixed
 * service type, a table mapping activity-reading operations to the settings they describe, and the
 * list of app cards shown for Google. The cards come from the ServiceController: the connection
 * state and the first known account address are looked up once and shared by every card. The
 * report repository and controller are exposed as overrides so that the interface's shared code
 * can use them.
 */
package service.google

import android.content.Context
import com.dorlalin.R
import com.dorlalin.core.entity.home.ProtectAppModel
import com.dorlalin.core.entity.item.BasicCardItem
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.protect.ServiceProtectionInfo
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import app.alerts.AlertsPolicy
import app.report.ReportRepository
import app.service.ServiceController
import app.service.data.ServiceData

internal class GoogleServiceData(private val context: Context, contentAccessManager: AlertsPolicy, override val reportRepository: ReportRepository, override val userDataManager: ServiceController) : ServiceData {

    override val serviceType: ServiceType
        get() = ServiceType.GOOGLE

    /**
     * Built once in init and never changed afterwards. Each of the seven read operations is linked
     * to the SettingName its results belong to.
     */
    override val activityOperationPairs: Map<ServiceOperation, SettingName>

    init {
        // toMap keeps the last pair when a key repeats. No operation appears twice here, so all
        // seven entries survive.
        activityOperationPairs =
                arrayOf(Pair(GoogleOperation.COUNT_SEARCH_ACTIVITIES, SettingName.GOOGLE_SEARCH),
                        Pair(GoogleOperation.READ_CHROME_HISTORY, SettingName.CHROME_HISTORY),
                        Pair(GoogleOperation.READ_LOCATION_HISTORY, SettingName.GOOGLE_LOCATION_HISTORY),
                        Pair(GoogleOperation.READ_GMAIL_SEARCH_ACTIVITIES, SettingName.GMAIL_SEARCH),
                        Pair(GoogleOperation.READ_YOUTUBE_SEARCH_ACTIVITIES, SettingName.YOUTUBE_SEARCH),
                        Pair(GoogleOperation.READ_MAPS_ACTIVITIES, SettingName.GOOGLE_MAPS),
                        Pair(GoogleOperation.READ_2FA_SETTING, SettingName.GOOGLE_2FA)).toMap()
    }

    override suspend fun getProtectAppModels(): List<ProtectAppModel> {
        userDataManager.apply {
            // Called once, so all five cards below show the same connection state.
            val connected = isAppConnected(null)
            // The account type falls back to PERSONAL when none is stored. firstOrNull leaves the
            // email null if no account is listed, and every card then shows no address.
            val email = getAccountList(serviceType, getAccountType(serviceType) ?: AccountType.PERSONAL).firstOrNull()
            // Builds five cards in a fixed order: the general Google card (app null), then Gmail,
            // YouTube, Maps and Chrome. Each one has its own label and badge.
            return listOf(ProtectAppModel(serviceType, null, context.getString(R.string.google), email, R.drawable.ic_google_badge, connected), ProtectAppModel(serviceType, ServiceApp.GMAIL, context.getString(R.string.gmail), email, R.drawable.ic_gmail_badge, connected), ProtectAppModel(serviceType, ServiceApp.YOUTUBE, context.getString(R.string.youtube), email, R.drawable.ic_youtube_badge, connected), ProtectAppModel(serviceType, ServiceApp.GOOGLE_MAPS, context.getString(R.string.googleMaps), email, R.drawable.ic_maps_badge, connected), ProtectAppModel(serviceType, ServiceApp.GOOGLE_CHROME, context.getString(R.string.googleChrome), email, R.drawable.ic_chrome_badge, connected))
        }
    }

    override suspend fun getArchivedContentCount(app: ServiceApp?): Long {
        return super.getArchivedContentCount(app)
    }

    override suspend fun getProtectionItems(info: ServiceProtectionInfo): List<BasicCardItem> {
        throw NullPointerException()
    }
}
