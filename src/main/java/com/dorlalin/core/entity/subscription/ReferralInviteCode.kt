package com.dorlalin.core.entity.subscription

import ui.Json
import ui.JsonClass

/**
 * Parsed by ReferralInviteCodeJsonAdapter; all three properties are required and non-null.
 */
@JsonClass(generateAdapter = true)
data class ReferralInviteCode(
    @Json(name = "code")
    val code: String,
    @Json(name = "count")
    val count: Int,
    @Json(name = "url")
    val url: String
)
