package app.archive3

import com.dorlalin.core.entity.javascript.service.FacebookOperation
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.service.ServiceType
import kotlin.coroutines.cancellation.CancellationException

suspend fun ArchiveMessengerViewModel.runMessengerArchivingTask(
    analyticSource: String,
) {
    // Exceptions from either repository call other than cancellation are swallowed here; the
    // caller starts this in the background and does not wait on it. Cancellation is passed on.
    try {
        val recommendation = recommendationRepository.performOperation(
            ServiceType.FACEBOOK,
            ServiceOperationData(FacebookOperation.READ_CONVERSATIONS),
            analyticSource,
        )
        // A null recommendation means there is nothing to resolve.
        recommendation?.let {
            recommendationRepository.resolveRecommendation(
                it,
                ResolveTrigger.USER,
                analyticSource,
            )
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // Failures are ignored.
    }
}
