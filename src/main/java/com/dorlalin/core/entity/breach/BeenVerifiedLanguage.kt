/*
 * Holds a required language and region string pair, mapped to JSON keys of the same names.
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BeenVerifiedLanguage(
    @Json(name = "language")
    val language: String,
    @Json(name = "region")
    val region: String
)
