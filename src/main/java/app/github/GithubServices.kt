/*
 * Assembles the GitHub ServiceRecords by delegating each property to an object built from the
 * constructor's dependencies. The parameters are not stored as fields, so they live on only inside
 * those delegates, which are created once at construction.
 */
package app.github

import android.content.Context
import account.AccountManager
import app.accounts.AccountDataStore
import app.alerts.AlertsPolicy
import app.report.ReportRepository
import app.service.ServiceController
import app.service.data.ServiceOperationRequestProvider
import app.service.data.ServiceData
import app.service.data.ServiceLogin
import app.service.data.ServiceInfo
import app.service.data.ServiceRecords

class GithubServices(
    context: Context,
    userDataManager: ServiceController,
    reportRepository: ReportRepository,
    twoFAManager: AccountDataStore,
    contentAccessManager: AlertsPolicy,
    serviceAccountManager: AccountManager
) : ServiceRecords {

    /**
     * Metadata reads a shared value on GithubService instead of a delegate built for each
     * instance.
     */
    override val metadata: ServiceInfo by GithubService.githubInfo
    override val audit: ServiceOperationRequestProvider by RecommendationServiceAudit(
        context,
        userDataManager,
        reportRepository,
        twoFAManager,
        serviceAccountManager
    )
    override val login: ServiceLogin by GithubLoginService(
        context,
        serviceAccountManager,
        userDataManager,
        twoFAManager
    )
    /**
     * This is the only delegate that receives contentAccessManager.
     */
    override val data: ServiceData by GithubServiceData(
        context,
        contentAccessManager,
        reportRepository,
        userDataManager
    )
}
