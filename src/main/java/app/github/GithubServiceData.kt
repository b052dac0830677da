/*
 * Describes the GitHub service to the app. It maps the 2FA read operation to its setting and
 * builds the single card model for the protect screen. getProtectAppModels reads the account type
 * and account list from the controller to fill that card.
 */
package app.github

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
import com.dorlalin.core.service.ServiceType

class GithubServiceData(
    private val context: Context,
    contentAccessManager: AlertsPolicy,
    override val reportRepository: ReportRepository,
    override val userDataManager: ServiceController,
) : ServiceData {

    override val serviceType = ServiceType.GITHUB

    /**
     * Only one entry, so the 2FA read is the only operation tied to a setting through this map.
     */
    override val activityOperationPairs: Map<ServiceOperation, SettingName> = mapOf(
        GithubOperation.READ_2FA_SETTING to SettingName.GITHUB_2FA
    )

    override suspend fun getProtectionItems(info: ServiceProtectionInfo): List<BasicCardItem> {
            throw NullPointerException()
    }

    override suspend fun getProtectAppModels(): List<ProtectAppModel> {
        val name = context.getString(R.string.github)

        // A null account type becomes PERSONAL, and the first account listed for that type is
        // shown as the card's email, or null when the list is empty.
        val accounttype = userDataManager.getAccountType(serviceType)

        val account = userDataManager.getAccountList(
            serviceType,
            accounttype ?: AccountType.PERSONAL
        ).firstOrNull()

        // Always a one-element list, with no app attached and the connection state taken from
        // isAppConnected(null).
        return listOf(
            ProtectAppModel(
                serviceType = serviceType,
                serviceApp = null,
                title = name,
                email = account,
                icon = R.drawable.work_github,
                isConnected = isAppConnected(null)
            )
        )
    }
}
