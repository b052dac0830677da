package com.dorlalin.core.entity.device

import ui.Json
import ui.JsonClass

/**
 * All three strings are required, and url is stored as given without any checks.
 */
@JsonClass(generateAdapter = true)
data class GooglePixelSecurity(
    @Json(name = "name") val name: String,
    @Json(name = "url") val url: String,
    @Json(name = "date") val date: String
)
