package com.dorlalin.core.entity.analytics

import ui.Json
import ui.JsonClass

/**
 * The adapter rejects any field here that is missing or null.
 */
@JsonClass(generateAdapter = true)
data class AnalyticEvent(
        @Json(name = "deviceID")
        val deviceID: String,

        @Json(name = "event")
        val event: String,

        @Json(name = "properties")
        val properties: Map<String, Any>,

        @Json(name = "createdAt")
        val createdAt: String
)
