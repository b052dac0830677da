package com.dorlalin.core.entity.device

import ui.Json
import ui.JsonClass

/**
 * Both parts are required, and parsing fails if either is absent or null.
 */
@JsonClass(generateAdapter = true)
data class GooglePixelDeviceInfo(
    @Json(name = "security") val security: GooglePixelSecurity,
    @Json(name = "os") val os: GooglePixelOS
)
