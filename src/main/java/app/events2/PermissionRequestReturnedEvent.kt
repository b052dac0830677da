/*
 * Carries a map from permission name to a granted flag, plus a random UUID string. Equals needs
 * the same concrete class, the same ID and matching maps; hashCode mixes the map hash with the ID
 * hash and reduces the sum modulo 31.
 */
package app.events2

import app.event.AppEvent
import java.util.UUID

class PermissionRequestReturnedEvent(val permissions: Map<String, Boolean>) : AppEvent {

    val eventId: String = UUID.randomUUID().toString()

    override fun toString(): String {
        return "PermissionRequestReturnedEvent(permissions=$permissions, id=$eventId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing javaClass rejects null and any subclass, which an is check would let through.
        if (other?.javaClass != javaClass) {
            return false
        }

        other as PermissionRequestReturnedEvent

        if (eventId != other.eventId) {
            return false
        }

        // Equal sizes plus every entry of the other map being matched here means the two maps hold
        // the same entries.
        if (permissions.size != other.permissions.size) {
            return false
        }
        // Every permission of the other event must have the same value here
        other.permissions.forEach { mapEntry ->
            if (permissions[mapEntry.key] != mapEntry.value) {
                // A key missing here reads as null, which never equals a Boolean value, so it also
                // ends here with false.
                return false
            }
        }

        return true
    }

    override fun hashCode(): Int {
        var result = eventId.hashCode()
        // Int addition wraps on overflow, and Kotlin's % takes the sign of the dividend, so the
        // hash lies from -30 to 30: a sum of 65 gives 3, and -65 gives -3.
        result = (permissions.hashCode() + result) % 31
        return result
    }


}
