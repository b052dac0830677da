/*
 * Wraps the "breaches" JSON array as a list of MutableJalreNex entries.
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BreachesList(
    @Json(name = "breaches") val breaches: List<MutableJalreNex>
)
