/*
 * Carries the Announcement that was clicked, plus a random UUID string made at construction. Both
 * fields feed equals and hashCode, so separately built events for one announcement compare
 * unequal.
 */
package app.events2

import app.event.AppEvent
import com.dorlalin.core.entity.announcement.Announcement
import java.util.UUID

class AnnouncementClickedEvent(val announcement: Announcement) : AppEvent {

    val eventId: String = UUID.randomUUID().toString()

    override fun toString(): String {
        return "AnnouncementClickedEvent(announcement=$announcement, id=$eventId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnnouncementClickedEvent) return false

        if (announcement != other.announcement) return false
        if (eventId != other.eventId) return false

        return true
    }

    override fun hashCode(): Int {
        // Announcement hash first, then 31 times that plus the ID hash, following the order equals
        // checks.
        var result = announcement.hashCode()
        result = 31 * result + eventId.hashCode()
        return result
    }


}
