/*
 * Immutable place record where only id is required and every other field, coordinates included,
 * may be null.
 */
package com.dorlalin.core.entity.vault.twitter

data class TwitterPlace(
    val id: String,
    val url: String?,
    val place_type: String?,
    val name: String?,
    val full_name: String?,
    val country_code: String?,
    val country: String?,
    val coordinates: FloatArray?,
)
