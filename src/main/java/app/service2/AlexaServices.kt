/*
 * Assembles the Alexa service by delegating each interface. Metadata comes from AlexaMetadata. The
 * operation, login and data interfaces are forwarded to a ServiceOperationProvider, an
 * AlexaLoginHandler and an AlexaServiceProvider built from the constructor's dependencies.
 */
package app.service2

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

class AlexaServices(
    context: Context,
    userDataManager: ServiceController,
    reportRepository: ReportRepository,
    twoFAManager: AccountDataStore,
    contentAccessManager: AlertsPolicy,
    serviceAccountManager: AccountManager
) : ServiceRecords {
    override val metadata: ServiceInfo
        by AlexaMetadata
    /**
     * Each delegate object is built once, when AlexaServices is constructed. contentAccessManager
     * is passed only to the data provider.
     */
    override val audit: ServiceOperationRequestProvider
        by ServiceOperationProvider(context, userDataManager, reportRepository, twoFAManager, serviceAccountManager)
    override val login: ServiceLogin
        by AlexaLoginHandler(context, serviceAccountManager, userDataManager, twoFAManager)
    override val data: ServiceData
        by AlexaServiceProvider(context, contentAccessManager, reportRepository, userDataManager)
}
