/*
 * Assembles the FTC service record from four parts. The metadata comes from
 * FtcServiceConstants.descriptor. The login handler, the recommendation delegate and the
 * protection provider are each built once, when the service is constructed, from the constructor's
 * values.
 */
package app.service.ftc

import android.content.Context
import app.alerts.AlertsPolicy
import app.report.ReportRepository
import app.service.ServiceController
import app.service.data.ServiceOperationRequestProvider
import app.service.data.ServiceData
import app.service.data.ServiceLogin
import app.service.data.ServiceInfo
import app.service.data.ServiceRecords

/**
 *  Federal Trade Commission
 */
class FtcService internal constructor(
    appContext: Context,
    contentAccessManager: AlertsPolicy,
    reportRepository: ReportRepository,
    userDataManager: ServiceController
) : ServiceRecords {

    // Each part is its own delegate through the getValue operators of the service interfaces.
    override val metadata: ServiceInfo by FtcServiceConstants.descriptor

    /**
     * appContext goes only to the login handler, while the alerts policy, report repository and
     * controller go only to the data provider.
     */
    override val login: ServiceLogin
            by FtcLoginHandler(appContext)

    override val audit: ServiceOperationRequestProvider
            by FtcRecommendationDelegate()

    override val data: ServiceData
            by FtcProtectionProvider(
                    contentAccessManager,
                    reportRepository,
                    userDataManager
                )
}
