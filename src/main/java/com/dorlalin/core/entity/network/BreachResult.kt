/*
 * Carries one breach record; every field is nullable, so a JSON key that is absent or null becomes
 * null instead of failing.
 */
package com.dorlalin.core.entity.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BreachResult(
        val id: String?,
        val title: String?,
        val site: String?,
        val publishDate: String?,
        val breachDate: String?,
        val description: String?,
        val count: Long?,
        val iconURL: String?,
        val confidence: Int?,
        val userBreachDataTypes: List<String?>?
)
