/*
 * Bundles the Google service's metadata, audit, login and data handlers behind ServiceRecords
 * through Kotlin property delegation. Each delegate object is created when GoogleService is
 * constructed, and every property read goes through that delegate's getValue.
 */
package service.google

import android.content.Context
import account.AccountManager
import app.accounts.AccountDataStore
import app.alerts.AlertsPolicy
import app.analytics.DeviceIdManager
import app.report.ReportRepository
import app.service.ServiceController
import app.service.data.ServiceOperationRequestProvider
import app.service.data.ServiceData
import app.service.data.ServiceLogin
import app.service.data.ServiceInfo
import app.service.data.ServiceRecords

class GoogleService(
    appContext: Context,
    userDataManager: ServiceController,
    reportRepository: ReportRepository,
    serviceAccountManager: AccountManager,
    twoFAManager: AccountDataStore,
    deviceIdManager: DeviceIdManager,
    contentAccessManager: AlertsPolicy
) : ServiceRecords {

    override val metadata: ServiceInfo by GoogleServiceHolder.info

    /**
     * Only the audit receives deviceIdManager. Its arguments follow a different order from the
     * GoogleService constructor.
     */
    override val audit: ServiceOperationRequestProvider by GoogleServiceAudit(
        appContext,
        userDataManager,
        reportRepository,
        twoFAManager,
        deviceIdManager,
        serviceAccountManager
    )

    override val login: ServiceLogin by ServiceLoginHandler(
        appContext,
        serviceAccountManager,
        userDataManager,
        twoFAManager
    )

    /**
     * contentAccessManager goes only to the data handler.
     */
    override val data: ServiceData by GoogleServiceData(
        appContext,
        contentAccessManager,
        reportRepository,
        userDataManager
    )

}
