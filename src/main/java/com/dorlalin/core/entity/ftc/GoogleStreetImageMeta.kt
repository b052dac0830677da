/*
 * Holds a single status string read from the JSON field named status.
 */
package com.dorlalin.core.entity.ftc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleStreetImageMeta(@Json(name = "status") val status: String)
