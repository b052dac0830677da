/*
 * Immutable record of one analytics event, converted to and from JSON by the Moshi adapter.
 */
package com.dorlalin.core.entity.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is non-null, so decoding fails if any of the four keys is absent.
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
