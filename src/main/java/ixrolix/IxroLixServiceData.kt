/*
 * Builds the single home-screen card for one service and its mapping of operations to settings.
 * getProtectAppModels reads the stored account type, falling back to PERSONAL, and that type's
 * account list from the ServiceController. It condenses the list into one label and returns it
 * inside a single ProtectAppModel. The service connection state, archived content count and
 * connection check all come from the ServiceData defaults.
 */
package ixrolix

import android.content.Context
import app.alerts.AlertsPolicy
import app.breach.DataBreachesRepository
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

class IxroLixServiceData(
    private val context: Context,
    contentAccessManager: AlertsPolicy,
    override val reportRepository: ReportRepository,
    override val userDataManager: ServiceController,
    dataBreachesRepository: DataBreachesRepository,
) : ServiceData {
    /**
     * Assigned once in init and holds one pair, which links the EMAIL_BREACHES operation to the
     * DARK_WEB_BREACH setting.
     */
    override val activityOperationPairs: Map<ServiceOperation, SettingName>

    override val serviceType: ServiceType = ServiceType.IXROLIX

    init {
        activityOperationPairs =
            mapOf(IxroLixOperation.EMAIL_BREACHES to SettingName.DARK_WEB_BREACH)
    }

    override suspend fun getProtectAppModels(): List<ProtectAppModel> {
        // Falls back to PERSONAL when the controller has no account type stored for this service.
        val accountType = userDataManager.getAccountType(serviceType) ?: AccountType.PERSONAL
        // The list is empty once its last email is disconnected; the card then shows no email.
        val accounts = userDataManager.getAccountList(serviceType, accountType)
        // With several accounts the label shows the first one and how many more there are
        val infoText = when {
            // Example: for accounts a@x, b@x and c@x the label resource is formatted with a@x and
            // 2; a single account gives just its address, and an empty list gives null.
            accounts.size > 1 -> {
                context.getString(
                    R.string.item_app_dark_web_email_label,
                    accounts.first(),
                    accounts.size - 1
                )
            }
            else -> accounts.firstOrNull()
        }
        // The card carries no ServiceApp, and its connected flag is likewise looked up with a null
        // app.
        val appModel = ProtectAppModel(
            serviceType = serviceType,
            serviceApp = null,
            title = context.getString(R.string.ixrolix),
            email = infoText,
            icon = R.drawable.ic_data_breach_badge,
            isConnected = isAppConnected(null),
        )
        // Always a one-element list, even when there are no accounts.
        return listOf(appModel)
    }

    override suspend fun getProtectionItems(
        serviceProtectionInfo: ServiceProtectionInfo,
    ): List<BasicCardItem> {
        throw NullPointerException()
    }

    override suspend fun getServiceConnectionState(): ServiceConnectionState =
        super.getServiceConnectionState()

    override suspend fun getArchivedContentCount(serviceApp: ServiceApp?): Long =
        super.getArchivedContentCount(serviceApp)

    override suspend fun isAppConnected(serviceApp: ServiceApp?): Boolean =
        super.isAppConnected(serviceApp)
}
