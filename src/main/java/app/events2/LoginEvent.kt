/*
 * Reports the outcome of a login for a ServiceType: a success flag and an optional error string,
 * plus a random UUID string. Every field takes part in equals and hashCode, so the ID alone keeps
 * any two separately built events apart.
 */
package app.events2

import app.event.AppEvent
import com.dorlalin.core.service.ServiceType
import java.util.UUID

class LoginEvent(val serviceType: ServiceType, val success: Boolean, val error: String?) : AppEvent {
    val eventId: String = UUID.randomUUID().toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginEvent) return false

        if (eventId != other.eventId) return false
        if (serviceType != other.serviceType) return false
        if (success != other.success) return false
        // Kotlin's != on String? treats two nulls as equal.
        if (error != other.error) return false

        return true
    }

    override fun toString(): String {
        return "LoginEvent(id=$eventId, serviceType=$serviceType, success=$success, error=$error)"
    }

    override fun hashCode(): Int {
        var result = eventId.hashCode()
        result = 31 * result + serviceType.hashCode()
        result = 31 * result + (if (success) 1 else 0)
        // A null error counts as 0 here, matching equals, where two null errors are equal.
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }


}
