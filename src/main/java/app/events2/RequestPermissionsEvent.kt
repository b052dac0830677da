/*
 * Event asking for a set of permissions, with hand-written equality because its array field would
 * otherwise compare by reference.
 */
package app.events2

import app.event.AppEvent
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.service.ServiceType
import java.util.UUID

class RequestPermissionsEvent(
    val permissions: Array<String>,
    val id: String = UUID.randomUUID().toString()
) : AppEvent {
    val serviceType: ServiceType? = null
    val connectedServiceFromView: ConnectedServiceFromView? = null

    /**
     * Two events match only when the ids match, every permission string matches in order, and both
     * optional fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RequestPermissionsEvent

        if (id != other.id) return false
        if (!permissions.contentEquals(other.permissions)) return false
        if (serviceType != other.serviceType) return false
        return connectedServiceFromView == other.connectedServiceFromView
    }

    /**
     * Combines the same four fields that equals uses with the 31 multiplier, counting a null field
     * as 0, so equal events hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + permissions.contentHashCode()
        result = 31 * result + (serviceType?.hashCode() ?: 0)
        result = 31 * result + (connectedServiceFromView?.hashCode() ?: 0)
        return result
    }

    /**
     * contentToString prints the permission strings themselves rather than the array's identity.
     */
    override fun toString(): String =
        "RequestPermissionsEvent(id=$id, permissions=${permissions.contentToString()}, serviceType=$serviceType, connectedServiceFromView=$connectedServiceFromView)"
}
