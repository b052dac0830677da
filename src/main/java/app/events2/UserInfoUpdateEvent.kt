/*
 * Signals a user info update for a ServiceType, with a random UUID string. Equals and hashCode
 * take both fields, so separately built events for one service type compare unequal.
 */
package app.events2

import app.event.AppEvent
import com.dorlalin.core.service.ServiceType
import java.util.UUID

class UserInfoUpdateEvent(val serviceType: ServiceType) : AppEvent {
    val eventId: String = UUID.randomUUID().toString()

    override fun toString(): String {
        return "UserInfoUpdateEvent(serviceType=$serviceType, id=$eventId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserInfoUpdateEvent) return false

        if (serviceType != other.serviceType) return false
        if (eventId != other.eventId) return false

        return true
    }

    override fun hashCode(): Int {
        // ServiceType hash first, then the ID hash, in the same order equals checks them.
        var result = serviceType.hashCode()
        result = 31 * result + eventId.hashCode()
        return result
    }


}
