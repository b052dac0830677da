/*
 * Turns one JS response for an email into callbacks. An error is reported as a failure. Blank
 * params are reported as an empty result. Otherwise, breaches are parsed, migrated and synced on
 * IO, then reported as recommendation models.
 */
package ixrolix

import app.breach.toRecommendationModel
import app.breach.sort.DateConstants
import app.service.data.ServiceOperationRequestProvider
import com.dorlalin.core.entity.web.JSResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat

class BreachesCallbackCoroutine(
        private val callback: ServiceOperationRequestProvider.ServiceEventListener,
        private val audit: IxroLixServiceAudit,
        private val email: String,
        private val operation: IxroLixOperation
) {
    suspend operator fun invoke(event: JSResponse): Boolean {
        if (event.error != null) {
            callback.onOperationFailed(audit.serviceType, operation, event.error!!)
            // Every path returns true, so the return value never tells failure apart from success.
            return true
        }
        val params = event.params
        // Null or blank params still count as a completed read, with no breaches but the email
        // listed.
        if (params.isNullOrBlank()) {
            callback.onReadOperationsCompleted(audit.serviceType, emptyList(), listOf(email))
            return true
        }

        val breaches = withContext(Dispatchers.IO) {
            BreachListFetchCoroutine(audit, params, email).invoke()
        }
        // Each step waits for the one before it, so migrations run on the parsed list before the
        // repository sync sees it.
        withContext(Dispatchers.IO) {
            audit.runSpyCloudMigrations(breaches.breaches)
        }
        withContext(Dispatchers.IO) {
            audit.syncBreachesToRepository(email, breaches.breaches)
        }

        val dateFormat = DateConstants.DateHelper.createDateFormat()
        val monthFormat = SimpleDateFormat("MMM yyyy")
        val recommendations = breaches.breaches.map {
            toRecommendationModel(it, dateFormat, monthFormat)
        }
        callback.onReadOperationsCompleted(audit.serviceType, recommendations, listOf(email))
        return true
    }
}
