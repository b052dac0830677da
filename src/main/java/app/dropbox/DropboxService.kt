/*
 * Builds the Dropbox ServiceRecords by delegating each of its four properties to its own object,
 * created when the service is constructed. The constructor arguments are only passed through:
 * audit and data each get the context, the report repository and the ServiceController, plus one
 * store or policy of their own, while login gets just the context.
 */
package app.dropbox

import android.content.Context
import app.accounts.AccountDataStore
import app.alerts.AlertsPolicy
import app.report.ReportRepository
import app.service.ServiceController
import app.service.data.ServiceOperationRequestProvider
import app.service.data.ServiceData
import app.service.data.ServiceLogin
import app.service.data.ServiceInfo
import app.service.data.ServiceRecords

class DropboxService(
    context:Context,
    userDataManager: ServiceController,
    reportRepository: ReportRepository,
    twoFAManager: AccountDataStore,
    contentAccessManager: AlertsPolicy
) : ServiceRecords {

    override val metadata: ServiceInfo by DropboxServiceConstants.info
    override val audit: ServiceOperationRequestProvider by DropboxServiceAudit(context, userDataManager, reportRepository, twoFAManager)
    override val login: ServiceLogin by DropboxLoginHandler(context)
    override val data: ServiceData by DropboxServiceData(context, contentAccessManager, reportRepository, userDataManager)
}
