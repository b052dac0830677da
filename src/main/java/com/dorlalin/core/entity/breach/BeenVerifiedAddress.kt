/*
 * Holds one address record decoded from JSON: coordinates, a precision label, the full text, a
 * type, the split-out parts, and first and last seen stamps kept as strings. Only
 * property_record_available may be null, and Moshi's generateAdapter flag points it at
 * BeenVerifiedAddressJsonAdapter.
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BeenVerifiedAddress(
    @Json(name = "latitude")
    val latitude: Double,
    @Json(name = "longitude")
    val longitude: Double,
    @Json(name = "precision")
    val precision: String,
    @Json(name = "property_record_available")
    val property_record_available: String?,
    @Json(name = "full")
    val full: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "parts")
    val parts: BeenVerifiedAddressParts,
    @Json(name = "first_seen")
    val first_seen: String,
    @Json(name = "last_seen")
    val last_seen: String
)
