/*
 * Provides the Facebook part of the service's data layer. It maps Facebook read operations to the
 * settings they report on. It also builds the two protection cards, one for Facebook and one for
 * Messenger, from the account list held by the shared ServiceController. getProtectAppModels
 * resolves the account type first, then asks isAppConnected for each card. Archive counts,
 * connection state and app connection come from the ServiceData defaults.
 */
package app.facebook

import android.content.Context
import com.dorlalin.R
import com.dorlalin.core.entity.home.ProtectAppModel
import com.dorlalin.core.entity.item.BasicCardItem
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.javascript.service.FacebookOperation
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.protect.ServiceProtectionInfo
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.service.ServiceConnectionState
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import app.alerts.AlertsPolicy
import app.service.data.ServiceData
import app.report.ReportRepository
import app.service.ServiceController

/**
 * Built by FacebookServiceProvider, which passes in the same report repository and controller that
 * it gives the other Facebook components.
 */
class FacebookServiceData(
    private val context: Context,
    contentAccessManager: AlertsPolicy,
    override val reportRepository: ReportRepository,
    override val userDataManager: ServiceController
): ServiceData
{
    override val serviceType = ServiceType.FACEBOOK

    // Read operation to setting name, five pairs with distinct keys, so mapOf keeps all five; a
    // repeated key would keep only its last value.
    override val activityOperationPairs: Map<ServiceOperation, SettingName> = mapOf(
        FacebookOperation.READ_SEARCH_ACTIVITY_LOGS to
                SettingName.FACEBOOK_SEARCH_ACTIVITY,
        FacebookOperation.READ_ADVERTISERS_LIST to
                SettingName.FACEBOOK_ADVERTISERS_LIST,
        FacebookOperation.READ_HAS_POST_TO_DELETE to
                SettingName.FACEBOOK_ARCHIVING_POSTS,
        FacebookOperation.READ_CONVERSATIONS to
                SettingName.FACEBOOK_CONVERSATIONS,
        FacebookOperation.READ_2FA_SETTING to
                SettingName.FACEBOOK_2FA
    )


    override suspend fun getProtectionItems(info: ServiceProtectionInfo): List<BasicCardItem> {
        throw NullPointerException()
    }

    override suspend fun getProtectAppModels(): List<ProtectAppModel> {
        // A missing account type falls back to PERSONAL, so the account-list lookups below always
        // receive a type.
        val accountType = userDataManager.getAccountType(ServiceType.FACEBOOK)
            ?: AccountType.PERSONAL
        // Two cards in fixed order, Facebook then Messenger, sharing one account string; two
        // accounts "a" and "b" give the email "a, b" through joinToString's default separator.
        return listOf(
            ProtectAppModel(
                serviceType = serviceType,
                serviceApp = null,
                title = context.getString(R.string.facebook),
                email = userDataManager.getAccountList(serviceType, accountType).joinToString(),
                icon = R.drawable.ic_facebook_badge,
                isConnected = isAppConnected(null)
            ),
            ProtectAppModel(
                serviceType = serviceType,
                serviceApp = ServiceApp.FACEBOOK_MESSENGER,
                title = context.getString(R.string.messenger),
                email = userDataManager.getAccountList(serviceType, accountType).joinToString(),
                icon = R.drawable.ic_messenger_badge,
                isConnected = isAppConnected(ServiceApp.FACEBOOK_MESSENGER)
            )
        )
    }

    override suspend fun getArchivedContentCount(app: ServiceApp?): Long {
        return super.getArchivedContentCount(app)
    }

    override suspend fun getServiceConnectionState(): ServiceConnectionState {
        return super.getServiceConnectionState()
    }

    // The Facebook card passes null and the Messenger card passes FACEBOOK_MESSENGER; both end in
    // the inherited ServiceData check.
    override suspend fun isAppConnected(app: ServiceApp?): Boolean {
        return super.isAppConnected(app)
    }

}
