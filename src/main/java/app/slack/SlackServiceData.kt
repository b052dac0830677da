/*
 * Describes Slack to the app's service layer: its service type, the one card shown on the
 * protection screen, and the link from the READ_2FA_SETTING operation to the SLACK_2FA setting.
 * Archived-content count, connection checks and connection state all defer to the ServiceData
 * defaults. The card is built from the account stores held in userDataManager.
 */
package app.slack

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

class SlackServiceData(
    private val context: Context,
    contentAccessManager: AlertsPolicy,
    override val reportRepository : ReportRepository,
    override val userDataManager: ServiceController
) : ServiceData {
    companion object {
        /**
         * One entry links the 2FA read operation to its setting; the companion map is shared by
         * every instance and exposed through activityOperationPairs.
         */
        private val operationPairs: Map<ServiceOperation, SettingName> = mapOf(
            Pair(
                SlackOperation.READ_2FA_SETTING,
                SettingName.SLACK_2FA
            )
        )
    }
    override val serviceType: ServiceType
        get() = ServiceType.SLACK

    override suspend fun getArchivedContentCount(app: ServiceApp?): Long {
        return super.getArchivedContentCount(app)
    }

    override suspend fun isAppConnected(app: ServiceApp?): Boolean {
        return super.isAppConnected(app)
    }

    override suspend fun getProtectionItems(app: ServiceProtectionInfo): List<BasicCardItem> {
        TODO("Not yet implemented")
    }

    /**
     * Returns exactly one model. Its email is the first account stored for the resolved type, or
     * null when that list is empty, and isConnected comes from the suspending
     * isAppConnected(null).
     */
    override suspend fun getProtectAppModels(): List<ProtectAppModel> =
        listOf(
            ProtectAppModel(
                serviceType = serviceType,
                serviceApp = null,
                title = context.getString(R.string.slack),
                email = userDataManager.getAccountList(
                    serviceType,
                    userDataManager.getAccountType(serviceType) ?: AccountType.PERSONAL
                )
                    .firstOrNull(),
                icon = R.drawable.slack_icon,
                isConnected = isAppConnected(null),
            )
        )

    override val activityOperationPairs: Map<ServiceOperation, SettingName> = operationPairs

    override suspend fun getServiceConnectionState(): ServiceConnectionState {
        return super.getServiceConnectionState()
    }

}
