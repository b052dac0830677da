/*
 * Request body carrying a required invite code and an optional name.
 */
package com.dorlalin.circle.networking.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AcceptCircleInviteBody(
    val inviteCode: String,
    val name: String?
)
