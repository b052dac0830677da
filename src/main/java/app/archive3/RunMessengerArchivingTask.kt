package app.archive3

import com.dorlalin.core.entity.javascript.service.FacebookOperation
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.service.ServiceType

suspend fun ArchiveMessengerViewModel.runMessengerArchivingTask(
    analyticSource: String,
) {
    // Every exception from either repository call is swallowed here, so the caller never learns
    // whether archiving ran.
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
        // Failures are ignored.
    }
}
