/*
 * Supplies Amazon's service-level data: its type, the link from the 2FA read operation to its
 * setting, connection and archive figures, and the entry for the protect screen. Connection state,
 * connectivity and the archived count all forward to ServiceData.ServiceDataDefaults with this
 * object, so they read through the reportRepository and userDataManager exposed here.
 * getProtectAppModels builds one model from the localized name, the first account of the current
 * type and the connection result.
 */
package app.alexa

import android.content.Context
import app.alerts.AlertsPolicy
import app.report.ReportRepository
import app.service.ServiceController
import app.service.data.ServiceData
import com.dorlalin.R
import com.dorlalin.core.entity.home.ProtectAppModel
import com.dorlalin.core.entity.item.BasicCardItem
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.protect.ServiceProtectionInfo
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.service.ServiceConnectionState
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType

class AmazonServiceData(
    private val context: Context,
    contentAccessManager: AlertsPolicy,
    override val reportRepository: ReportRepository,
    override val userDataManager: ServiceController
) : ServiceData {

    override val serviceType: ServiceType get() = ServiceType.AMAZON

    /**
     * Ties READ_2FA_SETTING to AMAZON_2FA, the same setting name that TwoFaRecommendations
     * attaches to its recommendation.
     */
    override val activityOperationPairs: Map<ServiceOperation, SettingName> = mapOf(
        AlexaOperation.READ_2FA_SETTING to SettingName.AMAZON_2FA
    )

    override suspend fun isAppConnected(app: ServiceApp?): Boolean = ServiceData.ServiceDataDefaults.isConnected(this, app)

    override suspend fun getArchivedContentCount(app: ServiceApp?): Long = ServiceData.ServiceDataDefaults.getArchive(this, app)

    override suspend fun getServiceConnectionState(): ServiceConnectionState = ServiceData.ServiceDataDefaults.getServiceConnectionState(this)

    override suspend fun getProtectionItems(info: ServiceProtectionInfo): List<BasicCardItem> {
        throw NullPointerException()
    }

    /**
     * The list always has exactly one model. When no account exists, firstOrNull gives null and
     * the model carries a null account.
     */
    override suspend fun getProtectAppModels(): List<ProtectAppModel> {
        val name = context.getString(R.string.amazon)
        val account = with(userDataManager) {
            // Uses the PERSONAL fallback like the login handler, and only the first account of
            // that type is shown.
            getAccountList(serviceType, getAccountType(serviceType) ?: AccountType.PERSONAL).firstOrNull()
        }
        return listOf(
            ProtectAppModel(
                serviceType,
                null,
                name,
                account,
                R.drawable.ic_amazon_badge,
                isAppConnected(null)
            )
        )
    }
}
