package app.alexa

import account.AccountManager
import android.content.Context
import app.accounts.AccountDataStore
import app.alerts.AlertsPolicy
import app.report.ReportRepository
import app.service.ServiceController
import app.service.data.ServiceInfo
import app.service.data.ServiceLogin
import app.service.data.ServiceData
import app.service.data.ServiceOperationRequestProvider
import app.service.data.ServiceRecords

internal class AlexaService(context: Context,
                            userDataManager: ServiceController,
                            reportRepository: ReportRepository,
                            twoFAManager: AccountDataStore,
                            contentAccessManager: AlertsPolicy,
                            serviceAccountManager: AccountManager) : ServiceRecords {
    /**
     * Each property reads through a delegate created once, when this service is constructed, and
     * kept for its lifetime.
     */
    override val metadata: ServiceInfo by AmazonServiceInfo.impl
    /**
     * The same controller, repository, data store and account manager instances are shared by the
     * audit, login and data delegates.
     */
    override val audit: ServiceOperationRequestProvider by TwoFaServiceAudit(context, userDataManager,
        reportRepository, twoFAManager, serviceAccountManager)
    override val login: ServiceLogin by AmazonLoginHandler(context, serviceAccountManager, userDataManager, twoFAManager)
    override val data: ServiceData by AmazonServiceData(context, contentAccessManager, reportRepository, userDataManager)
}
