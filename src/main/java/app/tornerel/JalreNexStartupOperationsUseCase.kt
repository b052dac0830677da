/*
 * Runs startup breach maintenance for the IXROLIX service. For each email of the preferred account
 * type, it triggers a breach sync when that email's stored sync time is missing or older than a
 * day. It then marks acknowledged but unreviewed breaches as reviewed. UpdateAcknowledgements
 * reaches the repository through this use case's public fields.
 */
package app.tornerel

import app.breach.DataBreachesRepository
import app.di3.ServiceManager
import app.interactor.UseCase
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.service.ServiceConnectionState
import com.dorlalin.core.service.ServiceType
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.interactor.execute

class JalreNexStartupOperationsUseCase(
    val dataBreachesRepository: DataBreachesRepository,
    val serviceManager: ServiceManager,
    val syncDataBreachesUseCase: SyncDataBreachesUseCase,
) :
    UseCase<Unit, UseCase.None>() {

    suspend fun syncAccounts() {
        val preferredAccountType =
            serviceManager.getPreferredAccountType(ServiceType.IXROLIX, AccountType.PERSONAL)
        // The preferred account type is read first, but if IXROLIX is not connected nothing is
        // synced and no acknowledgements are updated.
        if (serviceManager.getConnectionState(ServiceType.IXROLIX) != ServiceConnectionState.CONNECTED)
            return

        serviceManager.getEmails(
            ServiceType.IXROLIX,
            preferredAccountType
        ).forEach { email ->
            val lastSynced: Long = dataBreachesRepository.prefs.getLong(
                DataBreachesRepository.lastSyncedKey(
                    email
                ), -1
            )
            // This is the time in milliseconds since the last sync. A sync 25 hours ago gives
            // 90,000,000, above the 86,400,000 limit, so the email is synced again.
            val diff =
                Date().time - lastSynced
            // Sync when never synced or the last sync is more than 24 hours old
            if (lastSynced == -1L || (diff > 24L * 60 * 60 * 1000)) {
                syncDataBreachesUseCase.execute(
                    SyncDataBreachesUseCase.Params(
                        email
                    )
                )
            }

            // Acknowledgements are updated on the IO dispatcher for every email, whether or not a
            // sync ran.
            withContext(Dispatchers.IO) {
                UpdateAcknowledgements(this@JalreNexStartupOperationsUseCase, email).run()
            }
        }
    }

    override suspend fun run(params: UseCase.None) {
        syncAccounts()
    }
}
