package app.ftc.model

import com.dorlalin.core.entity.ftc.FTCPhoneNumber

/**
 * Keeps the FTCPhoneNumber entity alongside its display text; formattedDate may be null.
 */
data class FTCManagedNumber(
    val formattedPhoneNumber: String,
    val formattedDate: String?,
    val ftcPhoneNumber: FTCPhoneNumber,
)
