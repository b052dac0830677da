/*
 * Builds a Slack ServiceRecords whose four properties are delegated to objects that are each built
 * from part of the constructor's dependencies; each delegate is created when the instance is
 * constructed and then answers every read of its property.
 */
package app.slack

import android.content.Context
import app.accounts.AccountDataStore
import app.alerts.AlertsPolicy
import app.report.ReportRepository
import app.service.ServiceController
import account.AccountManager
import app.service.data.ServiceRecords

class SlackService constructor(
     context: Context,
    userDataManager: ServiceController,
    reportRepository: ReportRepository,
    twoFAManager: AccountDataStore,
    contentAccessManager: AlertsPolicy,
    serviceAccountManager: AccountManager
): ServiceRecords {

    /**
     * Only this delegate takes none of the constructor dependencies.
     */
    override val metadata by SlackServiceConstants.INFO
    override val audit by ServiceOperationRequestFactory(context,userDataManager,reportRepository, twoFAManager,serviceAccountManager)
    override val login by SlackLoginHandler(context,serviceAccountManager,userDataManager,twoFAManager)
    /**
     * The AlertsPolicy dependency reaches only this data delegate.
     */
    override val data by SlackServiceData(context,contentAccessManager, reportRepository, userDataManager)

}
