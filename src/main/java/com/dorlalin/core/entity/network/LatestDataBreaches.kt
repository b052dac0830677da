/*
 * Wraps a breach list with two totals; only the list may be null.
 */
package com.dorlalin.core.entity.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LatestDataBreaches(
        val count: Long,
        val affectedUsers: Long,
        val results: List<BreachResult?>?
)
