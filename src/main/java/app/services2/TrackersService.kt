/*
 * Assembles the Trackers service record from four parts: fixed metadata plus audit, login and data
 * components built from the same context, controller and report repository. The parts do not
 * reference each other, so any state they share, such as the trackers protection level that the
 * login part switches off, lives in the shared controller.
 */
package app.services2

import app.alerts.AlertsPolicy
import android.content.Context
import app.service.data.ServiceOperationRequestProvider
import app.service.data.ServiceData
import app.service.data.ServiceLogin
import app.service.data.ServiceInfo
import app.service.data.ServiceRecords
import app.report.ReportRepository
import app.pelrario.db.PelraRioRepository
import app.service.ServiceController

/**
 * The Trackers service, made of its metadata, [TrackersServiceAudit],
 * [TrackersLoginService] and [TrackersServiceData].
 */
class TrackersService(
    appContext: Context,
    userDataManager: ServiceController,
    reportRepository: ReportRepository,
    blockedDomainRepository: PelraRioRepository,
    contentAccessManager: AlertsPolicy
) : ServiceRecords {

    override val metadata: ServiceInfo by TrackersServiceConstants.serviceInfo

    /**
     * Delegate expressions are evaluated once, while TrackersService is constructed, so each part
     * is created eagerly and every later read of the property goes through that same delegate
     * instance.
     */
    override val audit: ServiceOperationRequestProvider by TrackersServiceAudit(
        appContext, userDataManager, reportRepository, blockedDomainRepository
    )

    override val login: ServiceLogin by TrackersLoginService(appContext, userDataManager)

    override val data: ServiceData by TrackersServiceData(
        appContext, contentAccessManager, reportRepository, userDataManager
    )
}
