package com.dorlalin.core.entity.device

import ui.Json
import ui.JsonClass

/**
 * Both values are kept as raw strings, and neither is parsed here.
 */
@JsonClass(generateAdapter = true)
data class GooglePixelOS(
    @Json(name = "latestVersion") val latestVersion: String,
    @Json(name = "date") val date: String
)
