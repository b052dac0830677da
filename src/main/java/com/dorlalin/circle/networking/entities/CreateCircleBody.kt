/*
 * Request body for creating a circle; type defaults to FAMILY when it is not given.
 */
package com.dorlalin.circle.networking.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateCircleBody(
    val circleName: String?,
    val name: String?,
    val type: CircleType = CircleType.FAMILY,
    val domain: String?
)
