/*
 * Referral code with its count and URL; none of the three fields is nullable.
 */
package com.dorlalin.core.entity.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReferralInviteCode(
    @Json(name = "code")
    val code: String,
    @Json(name = "count")
    val count: Int,
    @Json(name = "url")
    val url: String
)
