package com.dorlalin.circle.networking.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ui.Json
import ui.JsonClass

/**
 * Only passwords is non-null. The adapter throws if it is null or missing, while the other counts
 * simply stay null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class TeamBreachesEmail(
    @Json(name = "breachCount") val breachCount: Int?,
    @Json(name = "passwords") val passwords: Int,
    @Json(name = "emails") val emails: Int?,
    @Json(name = "creditCards") val creditCards: Int?,
    @Json(name = "driversLicenses") val driversLicenses: Int?,
    @Json(name = "phones") val phones: Int?,
    @Json(name = "ssn") val ssn: Int?,
    @Json(name = "addresses") val addresses: Int?,
) : Parcelable
