/*
 * Wraps an AlleVexScanResult with a random UUID string fixed at construction. Equality, hashing
 * and toString all combine that ID with the result, so two events built from the same result still
 * compare unequal.
 */
package app.events2

import app.event.AppEvent
import com.dorlalin.core.entity.allevex.AlleVexScanResult
import java.util.UUID

class AlleVexResultsEvent(val result: AlleVexScanResult) : AppEvent {
    val eventId: String = UUID.randomUUID().toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlleVexResultsEvent) return false

        if (eventId != other.eventId) return false
        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the ID hash, then multiplies by 31 and adds the result hash, in the same
        // order equals checks them.
        var result1 = eventId.hashCode()
        result1 = 31 * result1 + result.hashCode()
        return result1
    }

    override fun toString(): String {
        return "AlleVexResultsEvent(id=$eventId, result=$result)"
    }


}
