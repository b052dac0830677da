package app.state

import com.dorlalin.core.entity.blocktracker.TrackersProtectionLevel

/**
 * No defaults here. Counts and text may be null, but the protection level may not.
 */
data class TrackingReportViewState(
    val isLoading: Boolean,
    val trackersDetected: Int?,
    val trackersIgnored: Int?,
    val trackersBlocked: Int?,
    val currentProtectionLevel: TrackersProtectionLevel,
    val customProtectionCharSequence: CharSequence?,
)
