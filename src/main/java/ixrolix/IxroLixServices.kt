/*
 * Builds the IXROLIX service record from metadata, audit, login and data parts. Each part is a
 * Kotlin property delegate created once at construction. The audit and data parts share the
 * context, report repository, controller and breach repository passed in.
 */
package ixrolix

import android.content.Context

import app.alerts.AlertsPolicy
import app.breach.DataBreachesRepository
import app.report.ReportRepository
import app.report.WeeklyBriefingScanCountRepo
import app.service.ServiceController
import app.service.data.ServiceOperationRequestProvider
import app.service.data.ServiceData
import app.service.data.ServiceLogin
import app.service.data.ServiceInfo
import app.service.data.ServiceRecords

class IxroLixServices(
    appContext: Context,
    userDataManager: ServiceController,
    reportRepository: ReportRepository,
    contentAccessManager: AlertsPolicy,
    dataBreachesRepository: DataBreachesRepository,
    weeklyBriefingScanCountRepo: WeeklyBriefingScanCountRepo
) : ServiceRecords {
    /**
     * Unlike the other three delegates, this one takes no arguments, so it does not depend on this
     * instance's dependencies.
     */
    override val metadata: ServiceInfo by InstagramRecommendationListener

    override val audit: ServiceOperationRequestProvider by IxroLixServiceAudit(appContext, userDataManager, reportRepository, dataBreachesRepository, weeklyBriefingScanCountRepo)

    override val login: ServiceLogin by IxroLixLoginService(appContext)

    override val data: ServiceData by IxroLixServiceData(appContext, contentAccessManager, reportRepository, userDataManager, dataBreachesRepository)
}
