/*
 * Pairs a security record with an OS record, read from the required JSON keys "security" and "os".
 */
package com.dorlalin.core.entity.device

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GooglePixelDeviceInfo(
    @Json(name = "security") val security: GooglePixelSecurity,
    @Json(name = "os") val os: GooglePixelOS
)
