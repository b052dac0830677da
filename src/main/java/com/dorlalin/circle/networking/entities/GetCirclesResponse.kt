/*
 * Response body wrapping a required, non-null list of Circle entries.
 */
package com.dorlalin.circle.networking.entities

import com.dorlalin.circle.db.circle.Circle
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCirclesResponse(
    val circles: List<Circle>
)
