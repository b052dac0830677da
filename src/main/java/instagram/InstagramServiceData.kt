/*
 * Supplies the Instagram entry for the ServiceData contract, built on the given ServiceController
 * and ReportRepository. getProtectAppModels returns one model whose title comes from resources,
 * whose username comes from stored account data, and whose connection flag comes from
 * isAppConnected(null). Archive count, connection state and connection checks use the interface's
 * default bodies.
 */
package instagram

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

class InstagramServiceData(
    private val context: Context,
    contentAccessManager: AlertsPolicy,
    override val reportRepository: ReportRepository,
    override val userDataManager: ServiceController
) : ServiceData {

    override val serviceType = ServiceType.INSTAGRAM

    /**
     * Only COUNT_POSTS is paired, to the archive-posts setting, so no other Instagram operation is
     * tied to a setting here.
     */
    override val activityOperationPairs: Map<ServiceOperation, SettingName> =
        mapOf<ServiceOperation, SettingName>(
            InstagramOperation.COUNT_POSTS to SettingName.INSTAGRAM_ARCHIVE_POSTS
        )

    override suspend fun getProtectAppModels(): List<ProtectAppModel> {
        // Defaults to PERSONAL when no type is stored, the same fallback OperationResponseHandler
        // uses when saving a profile.
        val accountType = userDataManager.getAccountType(serviceType) ?: AccountType.PERSONAL
        val title = context.getString(R.string.instagram)
        // The first stored account entry wins; the saved profile's username is the fallback, and
        // the username passed on may still be null.
        var username = userDataManager.getAccountList(serviceType, accountType).firstOrNull()
        if (username == null)
            username = userDataManager.getProfileDetails(serviceType, accountType)?.username

        return listOf(
            ProtectAppModel(
                serviceType,
                null,
                title,
                username,
                R.drawable.ic_instagram_badge,
                isAppConnected(null)
            )
        )
    }

    override suspend fun getArchivedContentCount(app: ServiceApp?): Long {
        return super.getArchivedContentCount(app)
    }

    override suspend fun getServiceConnectionState(): ServiceConnectionState {
        return super.getServiceConnectionState()
    }

    override suspend fun getProtectionItems(protectionInfo: ServiceProtectionInfo): List<BasicCardItem> {
        throw NullPointerException()
    }

    override suspend fun isAppConnected(app: ServiceApp?): Boolean {
        return super.isAppConnected(app)
    }
}
