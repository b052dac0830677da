/*
 * Holds one security entry's name, url and date, all required strings kept exactly as received.
 */
package com.dorlalin.core.entity.device

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GooglePixelSecurity(
    @Json(name = "name") val name: String,
    @Json(name = "url") val url: String,
    @Json(name = "date") val date: String
)
