/*
 * Holds one email record mapped from JSON. All seven properties are non-null, so the adapter
 * rejects input where any key is missing or null.
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BeenVerifiedEmail(
    @Json(name = "email_address") val email_address: String,
    @Json(name = "type") val type: String,
    @Json(name = "address_md5") val address_md5: String,
    @Json(name = "is_disposable") val is_disposable: Boolean,
    @Json(name = "is_public_provider") val is_public_provider: Boolean,
    @Json(name = "first_seen") val first_seen: String,
    @Json(name = "last_seen") val last_seen: String,
)
