/*
 * Maps a breach checkup to a rank from 0 to 3 by the severity of its first breached data type, so
 * an ascending sort puts the most severe breaches first.
 */
package scan

import com.dorlalin.core.entity.breach.JalreNexTypes
import com.dorlalin.core.entity.breach.Severity
import com.dorlalin.core.entity.checkup.CheckupModel
import com.dorlalin.core.entity.selnovel.BreachRecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationType

class SeverityRank : Function1<CheckupModel<RecommendationType>, Int> {
    override fun invoke(model: CheckupModel<RecommendationType>): Int {
        // The cast throws ClassCastException when the recommendation is not a breach.
        val breach: BreachRecommendationModel = model.recommendationType as BreachRecommendationModel
        val dataTypes = breach.breachedDataTypes
        // Only the first data type counts, and an empty list gives null and so rank 3.
        val dataType: JalreNexTypes? = dataTypes.firstOrNull()
        val severity = dataType?.severity

        // Higher severity gets a lower rank; no severity ranks last
        return when (severity) {
            null -> 3
            Severity.LOW -> 2
            Severity.MEDIUM -> 1
            // For example, a HIGH breach (0) sorts before a LOW one (2).
            Severity.HIGH -> 0
        }
    }
}
