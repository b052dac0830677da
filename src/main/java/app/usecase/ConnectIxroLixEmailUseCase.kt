/*
 * Records an email as the active IXROLIX login for an account type and returns it. A blank email
 * returns null and changes nothing. Otherwise the steps run in a fixed order: set the active
 * email, link the service on first use, report the view with the email count, then store the email
 * as a login.
 */
package app.usecase

import app.analytics2.AnalyticsTracker
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import app.interactor.UseCase
import app.di3.ServiceManager

class ConnectIxroLixEmailUseCase(
    private val serviceManager: ServiceManager,
    private val analyticsManager: AnalyticsTracker
) : UseCase<String?, ConnectIxroLixEmailUseCase.Args>() {

    data class Args(
        val email: String,
        val fromView: ConnectedServiceFromView,
        val accountType: AccountType
    )

    override suspend fun run(args: Args): String? {
        val service = ServiceType.IXROLIX
        return if (args.email.isBlank()) {
            null
        } else {
            serviceManager.setActiveEmail(service, args.email, args.accountType)
            val isServiceLinked = serviceManager.isServiceLinked(service)
            if (!isServiceLinked) {
                analyticsManager.trackServiceClose(service)
                serviceManager.addConnectedAccount(service, args.accountType)
                // On first link, if the last sync time reads -1, all stored data is cleared.
                if (serviceManager.getLastSyncTime() == -1L) {
                    serviceManager.clearAllData()
                }
            }

            analyticsManager.trackViewWithIndex(
                service.type,
                args.fromView,
                serviceManager.getEmails(service, args.accountType).size,
                null
            )
            val personalEmails: List<String> =
                serviceManager.getEmails(service, AccountType.PERSONAL)
            val workEmails: List<String> = serviceManager.getEmails(service, AccountType.WORK)
            // Both account types are checked, so an email already held under the other type is not
            // stored again.
            if (!personalEmails.contains(args.email) && !workEmails.contains(args.email)) {
                serviceManager.storeLoginEmail(service, args.email, args.accountType)
            }
            args.email
        }
    }
}
