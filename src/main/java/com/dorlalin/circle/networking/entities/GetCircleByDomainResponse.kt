/*
 * Response body holding a single code string, which may be null.
 */
package com.dorlalin.circle.networking.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCircleByDomainResponse(
    val code: String?
)
