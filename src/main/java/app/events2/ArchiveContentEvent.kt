/*
 * Tags a ServiceType with a random UUID string and a fixed newContentArchived flag. Equality and
 * hashing cover all three fields, so the ID alone keeps any two separately built events apart.
 */
package app.events2

import app.event.AppEvent
import com.dorlalin.core.service.ServiceType
import java.util.UUID

class ArchiveContentEvent(val serviceType: ServiceType) : AppEvent {
    val eventId: String = UUID.randomUUID().toString()
    /**
     * Always true for every instance, so it never decides equals.
     */
    val newContentArchived = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArchiveContentEvent) return false

        if (eventId != other.eventId) return false
        if (serviceType != other.serviceType) return false
        if (newContentArchived != other.newContentArchived) return false

        return true
    }

    override fun toString(): String {
        return "ArchiveContentEvent(id=$eventId, serviceType=$serviceType, newContentArchived=$newContentArchived)"
    }

    override fun hashCode(): Int {
        var result = eventId.hashCode()
        result = 31 * result + serviceType.hashCode()
        // The true flag always adds 1 in the final step.
        result = 31 * result + (if (newContentArchived) 1 else 0)
        return result
    }


}
