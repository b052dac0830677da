/*
 * Holds a full name string, its nested parts object and first and last seen strings, all required
 * when read from JSON.
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BeenVerifiedName(
    @Json(name = "full")
    val full: String,
    @Json(name = "parts")
    val parts: BeenVerifiedNameParts,
    @Json(name = "first_seen")
    val first_seen: String,
    @Json(name = "last_seen")
    val last_seen: String
)
