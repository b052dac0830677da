/*
 * Carries a tracking report: counts default to zero, while the protection level and custom text
 * must be supplied.
 */
package app.state

import com.dorlalin.core.entity.blocktracker.TrackersProtectionLevel

data class RetrievedTrackingReportPVS(
    val trackersDetected: Int = 0,
    val trackersIgnored: Int = 0,
    val trackersBlocked: Int = 0,
    val currentProtectionLevel: TrackersProtectionLevel,
    val customProtectionCharSequence: CharSequence,
) : TrackingReportPartialState()
