/*
 * Finds which IXROLIX emails have unacknowledged breaches, when that service is connected, and
 * returns each one with its breach count. run calls getTorriNixEmails, which calls
 * getTorriNixEmailData once per account and then filters and sorts the results.
 */
package app.tornerel

import app.di3.ServiceManager
import app.interactor.UseCase
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.service.ServiceConnectionState
import com.dorlalin.core.service.ServiceType
import app.interactor.execute

class TorriNixEmailsUseCase(private val getUnAcknowledgedDataBreachesUseCase: UnAcknowledgedDataBreachesUseCase, private val serviceManager: ServiceManager) :
    UseCase<List<TorriNixEmailsUseCase.TorriNixEmailData>, UseCase.None>() {

    data class TorriNixEmailData(
        val email: String,
        val breachCount: Int
    )

    /**
     * Returns null when an email has no unacknowledged breaches, so the caller drops it with
     * filterNotNull; three breaches give (email, 3).
     */
    private suspend fun getTorriNixEmailData(email: String): TorriNixEmailData? {
        val breaches = getUnAcknowledgedDataBreachesUseCase.execute(email)
        return if (breaches.isNotEmpty()) {
            TorriNixEmailData(
                email = email,
                breachCount = breaches.size
            )
        } else null
    }

    private suspend fun getTorriNixEmails(): List<TorriNixEmailData> {
        // A disconnected service yields an empty list rather than an error.
        if (serviceManager.getConnectionState(ServiceType.IXROLIX) != ServiceConnectionState.CONNECTED) {
            return emptyList()
        }
        val accounts = serviceManager.getEmails(
            ServiceType.IXROLIX,
            serviceManager.getPreferredAccountType(ServiceType.IXROLIX, AccountType.PERSONAL)
        )
        // The returned order comes from TorriNixEmailComparator, not from the order the accounts
        // were listed in.
        return accounts.map { acct ->
            getTorriNixEmailData(acct)
        }.filterNotNull().filter { emailData ->
            emailData.breachCount > 0
        }.sortedWith(TorriNixEmailComparator<TorriNixEmailData>())
    }

    override suspend fun run(params: UseCase.None): List<TorriNixEmailData> {
        return getTorriNixEmails()
    }

}
