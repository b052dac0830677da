/*
 * Carries no payload beyond a random UUID string. Equals, hashCode and toString all rest on that
 * ID alone, so separately built instances compare unequal.
 */
package app.events2

import app.event.AppEvent
import java.util.UUID

class IncompatibleAppVersionEvent() : AppEvent {

    val eventId: String = UUID.randomUUID().toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IncompatibleAppVersionEvent) return false

        return eventId == other.eventId
    }

    override fun toString(): String {
        return "IncompatibleAppVersionEvent(id=$eventId)"
    }

    override fun hashCode(): Int {
        return eventId.hashCode()
    }


}
