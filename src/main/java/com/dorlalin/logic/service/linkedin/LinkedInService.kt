/*
 * Assembles the LinkedIn service by delegating each ServiceRecords property to a LinkedIn-specific
 * object built from the constructor arguments. Audit and data share the same reportRepository and
 * userDataManager; metadata takes no arguments.
 */
package com.dorlalin.logic.service.linkedin

import android.content.Context
import account.AccountManager
import app.service.data.ServiceOperationRequestProvider
import app.service.data.ServiceData
import app.service.data.ServiceLogin
import app.service.data.ServiceInfo
import app.service.data.ServiceRecords
import app.alerts.AlertsPolicy
import app.report.ReportRepository
import app.accounts.AccountDataStore
import app.service.ServiceController

class LinkedInService(
    context: Context,
    userDataManager: ServiceController,
    reportRepository: ReportRepository,
    twoFAManager: AccountDataStore,
    contentAccessManager: AlertsPolicy,
    serviceAccountManager: AccountManager
) : ServiceRecords {
    override val metadata: ServiceInfo by LinkedInServiceInfo
    /**
     * Delegate objects are created once when the service is constructed; each property read goes
     * through that delegate's getValue.
     */
    override val audit: ServiceOperationRequestProvider by LinkedInServiceAudit(context, userDataManager, reportRepository, twoFAManager, serviceAccountManager)
    override val login: ServiceLogin by LinkedInServiceLogin(context)
    override val data: ServiceData by LinkedInServiceData(context, contentAccessManager, reportRepository, userDataManager)
}
