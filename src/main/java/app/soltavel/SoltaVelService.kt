/*
 * Assembles the IDENTITY_THEFT service record by delegating its metadata, login, data and audit
 * properties with Kotlin's by. The login, data and audit delegates are built when the service is
 * constructed.
 */
package app.soltavel

import android.content.Context
import app.alerts.AlertsPolicy
import app.report.ReportRepository
import app.riskstate.RiskState
import app.service.ServiceController
import app.service.data.ServiceData
import app.service.data.ServiceInfo
import app.service.data.ServiceLogin
import app.service.data.ServiceOperationRequestProvider
import app.service.data.ServiceRecords

internal class SoltaVelService(context: Context,
                                    insuranceEntitlementRepo: RiskState,
                                    contentAccessManager: AlertsPolicy,
                                    reportRepository: ReportRepository,
                                    userDataManager: ServiceController
): ServiceRecords {

    /**
     * SoltaVelServiceConstants.info is a single object, so every instance of this service shares it.
     */
    override val metadata: ServiceInfo by SoltaVelServiceConstants.info

    /**
     * The delegate expression is evaluated once per SoltaVelService, so each service gets its own
     * SoltaVelLogin. The same holds for the audit below.
     */
    override val login: ServiceLogin by SoltaVelLogin()

    /**
     * The constructor arguments are passed straight through to SoltaVelData.
     */
    override val data: ServiceData by SoltaVelData(context, insuranceEntitlementRepo,
        contentAccessManager, reportRepository, userDataManager)

    /**
     * Takes no constructor arguments, so only data uses the service's parameters.
     */
    override val audit: ServiceOperationRequestProvider by SoltaVelAudit()

}
