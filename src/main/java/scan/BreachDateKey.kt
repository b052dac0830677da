/*
 * Turns a checkup whose recommendation is a breach into a sort key built from its breach date,
 * parsed with the supplied date format.
 */
package scan

import com.dorlalin.core.entity.checkup.CheckupModel
import com.dorlalin.core.entity.selnovel.BreachRecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationType
import java.text.SimpleDateFormat

class BreachDateKey : Function1<CheckupModel<RecommendationType>, Long> {
    private final val dateFormat: SimpleDateFormat

    constructor(dateFormat: SimpleDateFormat) {
        this.dateFormat = dateFormat
    }

    public override operator fun invoke(model: CheckupModel<RecommendationType>): Long {
        // The cast throws ClassCastException for any other recommendation type, so only breach
        // checkups may be passed.
        val breach: BreachRecommendationModel = model.recommendationType as BreachRecommendationModel
        val breachDate = breach.breachDate
        // Parse throws ParseException on text the format cannot read.
        val parsed = dateFormat.parse(breachDate)
        // Negated, so ascending order of this key puts later dates first
        return -parsed.time
    }
}
