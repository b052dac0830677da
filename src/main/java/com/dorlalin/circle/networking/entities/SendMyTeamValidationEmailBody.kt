/*
 * Request body carrying a single required, non-null email string.
 */
package com.dorlalin.circle.networking.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendMyTeamValidationEmailBody(val email: String)
