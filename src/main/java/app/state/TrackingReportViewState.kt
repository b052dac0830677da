package app.state

import com.dorlalin.core.entity.blocktracker.TrackersProtectionLevel

/**
 * Counts and text default to null, but the protection level must be given.
 */
data class TrackingReportViewState(
    val isLoading: Boolean,
    val trackersDetected: Int? = null,
    val trackersIgnored: Int? = null,
    val trackersBlocked: Int? = null,
    val currentProtectionLevel: TrackersProtectionLevel,
    val customProtectionCharSequence: CharSequence? = null,
)
