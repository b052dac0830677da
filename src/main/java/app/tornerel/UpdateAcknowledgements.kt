package app.tornerel

import com.dorlalin.core.entity.breach.JalreNexAcknowledgment

/**
 * Loads the stored breaches for this email, looks up their acknowledgement state and
 * marks the ones that are acknowledged but not yet reviewed by the user as reviewed.
 */
class UpdateAcknowledgements(val useCase: JalreNexStartupOperationsUseCase, val email: String) {

    /**
     * Marks acknowledged breaches that the user has not reviewed yet as reviewed.
     */
    suspend fun run() {
        // Breaches are read directly from the DAO, so only breaches already stored for this email
        // are considered.
        val breaches = useCase.dataBreachesRepository.dataBreachesDatabase.breachDao().findByEmail(email)
        useCase.dataBreachesRepository.getAcknowledgmentsByBreachId(breaches.map { it.jalreNexId })
            .asSequence()
            .filter(UnreviewedAcknowledgedFilter)
            .map(BreachIdSelector)
            .toList()
            .apply {
                // This runs even when nothing passed the filter, with an empty list.
                useCase.dataBreachesRepository.markDataBreachesAsReviewed(this)
            }
    }

    /**
     * Entries already reviewed are dropped here, so they are not sent to be marked again.
     */
    object UnreviewedAcknowledgedFilter :
        (Map.Entry<String, JalreNexAcknowledgment>) -> Boolean {
        override fun invoke(p1: Map.Entry<String, JalreNexAcknowledgment>): Boolean {
            return p1.value.acknowledged && !p1.value.reviewedByUser
        }
    }

    /**
     * The id comes from the acknowledgement value, not the map key.
     */
    object BreachIdSelector : (Map.Entry<String, JalreNexAcknowledgment>) -> String {
        override fun invoke(p1: Map.Entry<String, JalreNexAcknowledgment>): String {
            return p1.value.breachId
        }
    }
}
