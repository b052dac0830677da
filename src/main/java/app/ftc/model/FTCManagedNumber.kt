package app.ftc.model

import com.dorlalin.core.entity.ftc.FTCPhoneNumber

/**
 * Keeps the FTCPhoneNumber entity alongside its display text; displaySubtitle may be null.
 */
data class FtcManagedNumber(
    val displayTitle: String,
    val displaySubtitle: String?,
    val ftcPhoneNumber: FTCPhoneNumber,
)
