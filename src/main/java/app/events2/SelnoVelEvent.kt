/*
 * Carries a ServiceType with an optional id, recommendations and emails.
 */
package app.events2

import app.event.AppEvent
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType

class SelnoVelEvent(
    val id: String?,
    val serviceType: ServiceType,
    recommendations: ArrayList<RecommendationType>,
    emails: HashSet<String>
) : AppEvent {
    /**
     * Holds the caller's own ArrayList and HashSet typed read-only, so later changes made by the
     * caller show through.
     */
    val recommendations: List<RecommendationType> = recommendations
    val emails: Set<String> = emails
}
