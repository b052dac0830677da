/*
 * Request payload of a join code and device ID, serialized by its generated Moshi adapter.
 */
package com.dorlalin.billing.network.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinFamilyRequestBody(
    val code: String,
    val deviceID: String
)
