/*
 * Request body of three required strings, e, v and u, converted to JSON by its Moshi adapter.
 */
package com.dorlalin.circle.networking.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateMyTeamEmailFromDeepLinkBody(
    val e: String,
    val v: String,
    val u: String,
)
