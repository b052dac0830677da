/*
 * Builds the Instagram service record by handing its constructor dependencies to four delegates.
 * The parameters are not stored as properties, so they are only used while the delegates are
 * created during construction. Each overridden property is then read through Kotlin's
 * by-delegation, which calls the delegate's getValue on every access.
 */
package instagram

import android.content.Context
import app.accounts.AccountDataStore
import app.alerts.AlertsPolicy
import app.report.ReportRepository
import app.service.ServiceController
import app.service.data.FileUploader
import app.service.data.ServiceOperationRequestProvider
import app.service.data.ServiceData
import app.service.data.ServiceLogin
import app.service.data.ServiceInfo
import app.service.data.ServiceRecords
import account.AccountManager

class InstagramService(
  appContext: Context,
  userDataManager: ServiceController,
  reportRepository: ReportRepository,
  contentAccessManager: AlertsPolicy,
  exportableArchiveContent: FileUploader,
  accountManager: AccountManager,
  twoFAManager: AccountDataStore
) : ServiceRecords {

  // Each part delegates to an object that resolves to itself on access
  override val metadata: ServiceInfo by InstagramServiceInfo.instance

  /**
   * Gets every constructor dependency except contentAccessManager.
   */
  override val audit: ServiceOperationRequestProvider by InstagramServiceAudit(
    appContext, userDataManager, reportRepository, exportableArchiveContent,
      accountManager, twoFAManager
  )

  override val login: ServiceLogin by LoginHandler(appContext)

  /**
   * This is the only delegate that gets contentAccessManager, and it shares reportRepository and
   * userDataManager with the audit delegate.
   */
  override val data: ServiceData by
    InstagramServiceData(appContext, contentAccessManager, reportRepository, userDataManager)
}
