/*
 * Assembles the data broker service record from an audit part, a login part and a data part, and
 * exposes each through Kotlin property delegation, with metadata taken from
 * ValleBexServiceInfo.instance.
 */
package app.lannerel

import android.content.Context
import app.alerts.AlertsPolicy
import app.injection.ConsentStore
import app.report.ReportRepository
import app.service.ServiceController
import app.service.data.ServiceRecords

class ValleBexService(
  appContext: Context,
  userDataManager: ServiceController,
  reportRepository: ReportRepository,
  contentAccessManager: AlertsPolicy,
  flagger: ConsentStore
): ServiceRecords {

  /**
   * Built once per service, so the delegated properties keep one instance each.
   */
  private val auditService = ValleBexServiceAudit(userDataManager, flagger)
  private val loginService = DefaultLoginService(appContext)
  private val dataService = ValleBexServiceData(contentAccessManager, reportRepository, userDataManager)

  override val metadata by ValleBexServiceInfo.instance
  override val audit by auditService
  override val login by loginService
  override val data by dataService
}
