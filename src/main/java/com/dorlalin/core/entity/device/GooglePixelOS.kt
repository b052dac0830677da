/*
 * Holds the latest OS version and its date, both required strings kept as received.
 */
package com.dorlalin.core.entity.device

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GooglePixelOS(
    @Json(name = "latestVersion") val latestVersion: String,
    @Json(name = "date") val date: String
)
