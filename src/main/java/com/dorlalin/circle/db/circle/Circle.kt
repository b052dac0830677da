/*
 * Holds a circle's id, type, members, a separate user member and an optional name, serialized
 * through a Moshi-generated adapter.
 */
package com.dorlalin.circle.db.circle

import com.dorlalin.circle.networking.entities.CircleType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Circle(
    val id: String,
    val type: CircleType,
    val members: List<CircleMember>,
    val user: CircleMember,
    val name: String?
)
