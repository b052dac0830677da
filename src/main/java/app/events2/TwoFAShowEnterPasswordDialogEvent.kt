/*
 * Carries what an enter-password dialog needs: the ServiceType, an optional analytic source, an
 * optional ResolveTask and a flag for showing an invalid-password message. A random UUID string is
 * added at construction, and equals and hashCode cover all five fields, so separately built events
 * with the same arguments compare unequal.
 */
package app.events2

import app.event.AppEvent
import app.resolution.ResolveTask
import com.dorlalin.core.service.ServiceType
import java.util.UUID

class TwoFAShowEnterPasswordDialogEvent(
    val serviceType: ServiceType,
    val analyticSource: String?,
    val task: ResolveTask?,
    val showInvalidPasswordMessage: Boolean,
) : AppEvent {
    val eventId: String = UUID.randomUUID().toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TwoFAShowEnterPasswordDialogEvent) return false

        if (eventId != other.eventId) return false
        if (serviceType != other.serviceType) return false
        if (analyticSource != other.analyticSource) return false
        // Compares tasks through ResolveTask's own equals, and two null tasks count as equal.
        if (task != other.task) return false
        if (showInvalidPasswordMessage != other.showInvalidPasswordMessage) return false

        return true
    }

    override fun toString(): String {
        return "TwoFAShowEnterPasswordDialogEvent(id=$eventId, serviceType=$serviceType, analyticSource=$analyticSource, task=$task, showInvalidPasswordMessage=$showInvalidPasswordMessage)"
    }

    override fun hashCode(): Int {
        var result = eventId.hashCode()
        result = 31 * result + serviceType.hashCode()
        result = 31 * result + (analyticSource?.hashCode() ?: 0)
        // Null analytic source and null task each count as 0, keeping the hash consistent with
        // equals, where two nulls match.
        result = 31 * result + (task?.hashCode() ?: 0)
        result = 31 * result + (if (showInvalidPasswordMessage) 1 else 0)
        return result
    }


}
