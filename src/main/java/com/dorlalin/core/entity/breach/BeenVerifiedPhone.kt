/*
 * Holds a phone record: number, type and first and last seen as required strings, and country_code
 * as a required integer read from JSON.
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BeenVerifiedPhone(
    @Json(name = "number")
    val number: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "first_seen")
    val first_seen: String,
    @Json(name = "last_seen")
    val last_seen: String,
    @Json(name = "country_code")
    val country_code: Int
)
