/*
 * Carries a protection snapshot: a score, the auto-protect flag, a scan count, the number of apps
 * monitored and a battery-optimization flag, plus a random UUID string and a fixed version. Equals
 * compares every field, and hashCode folds each into a 31-based running hash in nearly the same
 * order.
 */
package app.events2

import app.event.AppEvent
import java.util.UUID

class ProtectEvent(
    val protectionScore: Int,
    val isAutoProtectEnabled: Boolean,
    val autoProtectScanCount: Long,
    val appsMonitored: Int,
    val isIgnoringBatteryOptimizations: Boolean
) : AppEvent {
    val eventId: String = UUID.randomUUID().toString()
    /**
     * Always 1 on every instance, so its check in equals always passes, while hashCode still adds
     * 1 in its step.
     */
    val version = 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProtectEvent) return false

        if (eventId != other.eventId) return false
        if (protectionScore != other.protectionScore) return false
        if (isAutoProtectEnabled != other.isAutoProtectEnabled) return false
        if (autoProtectScanCount != other.autoProtectScanCount) return false
        if (appsMonitored != other.appsMonitored) return false
        if (version != other.version) return false
        if (isIgnoringBatteryOptimizations != other.isIgnoringBatteryOptimizations) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventId.hashCode()
        result = 31 * result + protectionScore
        result = 31 * result + (if (isAutoProtectEnabled) 1 else 0)
        // Long.hashCode XORs the high and low 32-bit halves, so a count of 5 hashes to 5.
        result = 31 * result + autoProtectScanCount.hashCode()
        result = 31 * result + appsMonitored
        result = 31 * result + version
        result = 31 * result + (if (isIgnoringBatteryOptimizations) 1 else 0)
        // Each Boolean adds 1 or 0 after multiplying by 31, matching the flag comparisons in
        // equals.
        return result
    }

    override fun toString(): String {
        return "ProtectEvent(id=$eventId, protectionScore=$protectionScore, isAutoProtectEnabled=$isAutoProtectEnabled, autoProtectScanCount=$autoProtectScanCount, appsMonitored=$appsMonitored, version=$version, isIgnoringBatteryOptimizations=$isIgnoringBatteryOptimizations)"
    }


}
