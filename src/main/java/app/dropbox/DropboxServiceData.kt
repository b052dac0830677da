/*
 * Supplies Dropbox data to the shared ServiceData contract, mainly the single card shown on the
 * protect-app screen. getProtectAppModels reads the account type and a user name from the
 * ServiceController, then asks isAppConnected for the protection flag. Both isAppConnected and the
 * connection-state and archive-count methods defer to the interface defaults.
 * activityOperationPairs ties the 2FA read operation to the Dropbox 2FA setting.
 */
package app.dropbox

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

class DropboxServiceData(
    private val context : Context,
    contentAccessManager: AlertsPolicy,
    override val reportRepository: ReportRepository,
    override val userDataManager: ServiceController,
) : ServiceData {

    override val serviceType : ServiceType
        get() = ServiceType.DROPBOX

    override val activityOperationPairs : Map<ServiceOperation, SettingName> =
        mapOf(Pair(
            DropboxOperation.READ_2FA_SETTING, SettingName.DROPBOX_2FA)
        )

    override suspend fun getProtectAppModels(): List<ProtectAppModel> {
        val dataManager = userDataManager
        val type = serviceType
        // When the controller has no stored account type, the lookups below use PERSONAL.
        val accountType = dataManager.getAccountType(type) ?: AccountType.PERSONAL
        val serviceName = context.getString(R.string.dropbox)
        // The first stored account name is preferred. The profile username is used only when the
        // account list is empty, so userName can still be null if neither source has a value.
        var userName = dataManager.getAccountList(type, accountType).firstOrNull()
        if(userName == null) {
            userName = dataManager.getProfileDetails(type, accountType)?.username
        }
        // Passing null asks about the service as a whole rather than a specific ServiceApp.
        val protectionEnabled = isAppConnected(null)
        val iconResId = R.drawable.ic_dropbox_badge
        // Always a one-element list, because Dropbox has a single card whatever the number of
        // accounts.
        return listOf(ProtectAppModel(type, null, serviceName, userName, iconResId, protectionEnabled, false))
    }

    override suspend fun getProtectionItems(info: ServiceProtectionInfo): List<BasicCardItem> {
        throw NullPointerException()
    }

    override suspend fun getArchivedContentCount(app: ServiceApp?): Long {
        return super.getArchivedContentCount(app)
    }

    override suspend fun getServiceConnectionState(): ServiceConnectionState {
        return super.getServiceConnectionState()
    }

    override suspend fun isAppConnected(type: ServiceApp?): Boolean {
        return super.isAppConnected(type)
    }
}
