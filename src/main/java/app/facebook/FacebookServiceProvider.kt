/*
 * Assembles the Facebook service from shared dependencies. It builds separate audit, login and
 * data components and exposes them, with the constant metadata, as the ServiceRecords properties.
 * Each component is created once when the provider is constructed.
 */
package app.facebook

import account.AccountManager
import app.analytics2.AnalyticsTracker
import android.content.Context
import app.alerts.AlertsPolicy
import app.service.data.FileUploader
import app.service.data.ServiceRecords
import app.report.ReportRepository
import app.accounts.AccountDataStore
import app.service.ServiceController

class FacebookServiceProvider(
    appContext: Context,
    analyticsManager: AnalyticsTracker,
    serviceAccountManager: AccountManager,
    contentAccessManager: AlertsPolicy,
    reportRepository: ReportRepository,
    exportableArchiveContent: FileUploader,
    twoFAManager: AccountDataStore,
    userDataManager: ServiceController
): ServiceRecords {
    /**
     * The audit component takes the broadest set of dependencies, including analytics, the file
     * uploader and the 2FA store.
     */
    private val auditService = FacebookService(
        appContext,
        analyticsManager,
        serviceAccountManager,
        reportRepository,
        exportableArchiveContent,
        twoFAManager,
        userDataManager
    )

    private val loginService = FacebookLoginService(
        appContext,
        serviceAccountManager,
        userDataManager,
        twoFAManager
    )
    /**
     * contentAccessManager is passed on only here; the audit and login components do not receive
     * it.
     */
    private val dataService = FacebookServiceData(appContext, contentAccessManager, reportRepository, userDataManager)


    // Each part delegates through the getValue operator of its service interface.
    override val metadata by FacebookServiceConstants.INFO
    override val audit by auditService
    override val login by loginService
    override val data by dataService
}
