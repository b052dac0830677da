/*
 * Reports how many items of one recommendation type were resolved and whether that succeeded;
 * error is nullable.
 */
package app.events2

import app.event.AppEvent
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType

data class ResolveEvent(
    val id: String,
    val serviceType: ServiceType,
    val recommendationType: RecommendationType,
    val resolvedCount : Int,
    val success: Boolean,
    val error: String?
) : AppEvent
