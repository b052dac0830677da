/*
 * Holds five name components, salutation through suffix, each a required non-null string read from
 * the matching snake_case JSON key.
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BeenVerifiedNameParts(
    @Json(name = "salutation")
    val salutation: String,
    @Json(name = "first_name")
    val first_name: String,
    @Json(name = "middle_name")
    val middle_name: String,
    @Json(name = "last_name")
    val last_name: String,
    @Json(name = "suffix")
    val suffix: String
)
