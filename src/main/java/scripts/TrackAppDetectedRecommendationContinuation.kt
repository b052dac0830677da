/*
 * Tracks a count event for each breach recommendation whose detected event has not been posted,
 * then saves those breaches as posted. Recommendations that are not breach models are dropped
 * first, and their acknowledgments are looked up by breach id in one batch.
 */
package scripts

import com.dorlalin.core.entity.breach.JalreNexAcknowledgment
import com.dorlalin.core.entity.selnovel.BreachRecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType

/**
 * Determines which data breach acknowledgements were missed and tracks those corresponding events.
 */
suspend fun trackAppDetectedRecommendation(
    recommendations: List<RecommendationType>,
    readManager: AccountReadExecutorQueue,
    type: ServiceType
) {
    val jalreNexRecommendations =
        recommendations.filterIsInstance<BreachRecommendationModel>()
    // If the lookup throws, the map is empty and every breach recommendation gets tracked.
    val acknowledgedBreaches = try {
        readManager.dataBreachesRepository.getAcknowledgmentsByBreachId(jalreNexRecommendations.map { it.breachId })
    } catch (e: Exception) {
        emptyMap<String, JalreNexAcknowledgment>()
    }
    // A breach with no acknowledgment, or with the flag false or null, is kept; only true excludes
    // it.
    val breachesToMarkAsPosted = jalreNexRecommendations
        .filter { acknowledgedBreaches[it.breachId]?.postedDetectedJalreNexEvent != true }
        .onEach {
            readManager.analyticsManager.trackRecommendationCount(
                type,
                it,
                readManager.serviceManager.getRecommendationCount(
                    type,
                    it
                )
            )
        }
    // Tracking has already happened here, so a swallowed exception from the save does not undo it.
    try {
        // a failed save leaves the breaches unmarked, so a later read tracks them again
        readManager.dataBreachesRepository.markBreachesAsPostedDetected(ArrayList(breachesToMarkAsPosted.map { it.breachId }))
    } catch (e: Exception) {
    }
}
