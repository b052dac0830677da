/*
 * Bundles the Twitter service's parts behind the ServiceRecords interface. Each of audit, login
 * and data is delegated to its own object built from a different subset of the constructor
 * arguments. For example, contentAccessManager reaches only the data part, while analyticsManager
 * and exportableArchiveContent reach only the audit part.
 */
package app.login.twitter

import android.content.Context
import account.AccountManager
import app.accounts.AccountDataStore
import app.alerts.AlertsPolicy
import app.analytics2.AnalyticsTracker
import app.report.ReportRepository
import app.service.ServiceController
import app.service.data.FileUploader
import app.service.data.ServiceOperationRequestProvider
import app.service.data.ServiceData
import app.service.data.ServiceLogin
import app.service.data.ServiceInfo
import app.service.data.ServiceRecords

class TwitterServiceProvider(
    appContext: Context,
    analyticsManager: AnalyticsTracker,
    accountManager: AccountManager,
    contentAccessManager: AlertsPolicy,
    reportRepository: ReportRepository,
    exportableArchiveContent: FileUploader,
    twoFAManager: AccountDataStore,
    userDataManager: ServiceController,
) : ServiceRecords {
    /**
     * With by, the property reads go through the delegate's getValue, so each delegate object must
     * provide that operator.
     */
    override val metadata: ServiceInfo by TwitterServiceConstants.DESCRIPTOR

    /**
     * The delegate expressions run once when the provider is constructed, so each part is created
     * at most once per provider.
     */
    override val audit: ServiceOperationRequestProvider by TwitterServiceAudit(
        appContext, analyticsManager, accountManager, reportRepository, exportableArchiveContent,
        twoFAManager, userDataManager
    )
    override val login: ServiceLogin by TwitterLoginHandler(
        appContext, accountManager,
        userDataManager, twoFAManager
    )
    override val data: ServiceData by TwitterServiceData(
        appContext, contentAccessManager, reportRepository,
        userDataManager
    )
}
