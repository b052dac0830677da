/*
 * Supplies the Twitter entry for the service layer: its service type, the operations whose
 * activity maps to a setting, and a single protect-app card. The card's email is the first account
 * listed for the stored account type, defaulting to personal when none is stored.
 */
package app.login.twitter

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
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType

class TwitterServiceData(
    private val context: Context,
    contentAccessManager: AlertsPolicy,
    override val reportRepository: ReportRepository,
    override val userDataManager: ServiceController
) : ServiceData {

    /**
     * Computed on each read and fixed to TWITTER; getProtectAppModels uses it for both the account
     * lookup and the model.
     */
    override val serviceType: ServiceType
        get() = ServiceType.TWITTER

    /**
     * Each key is an operation and its value the setting it reports on: fetching tweets maps to
     * archived tweets, reading the two-factor setting to 2FA.
     */
    override val activityOperationPairs: Map<ServiceOperation, SettingName> = context.resources.run {
        mapOf(
            TwitterOperation.TWITTER_GET_TWEETS to SettingName.TWITTER_ARCHIVE_TWEETS,
            TwitterOperation.READ_2FA_SETTING to SettingName.TWITTER_2FA
        )
    }

    override suspend fun getProtectionItems(info: ServiceProtectionInfo): List<BasicCardItem> {
        throw NullPointerException()
    }

    override suspend fun getProtectAppModels(): List<ProtectAppModel> {
        val serviceApp: ServiceApp? = null
        // Always a one-item list; email is null when the account list is empty, since firstOrNull
        // yields null there.
        return listOf(
            ProtectAppModel(
                serviceType = serviceType,
                serviceApp = serviceApp,
                title = context.getString(R.string.twitter),
                email = userDataManager.getAccountList(
                        serviceType,
                        userDataManager.getAccountType(serviceType) ?: AccountType.PERSONAL
                    ).firstOrNull(),
                icon = R.drawable.ic_twitter_badge,
                isConnected = isAppConnected(serviceApp)
            )
        )
    }

}
