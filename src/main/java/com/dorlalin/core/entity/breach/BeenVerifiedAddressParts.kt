/*
 * Holds the split-out parts of one address: house number, directional prefix and suffix, street,
 * unit, city, state, zip, zip4 and country. Every field is a non-null String, so each key must be
 * present and non-null for decoding to succeed.
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BeenVerifiedAddressParts(
    @Json(name = "house_number")
    val house_number: String,
    @Json(name = "pre_direction")
    val pre_direction: String,
    @Json(name = "street_name")
    val street_name: String,
    @Json(name = "post_direction")
    val post_direction: String,
    @Json(name = "unit")
    val unit: String,
    @Json(name = "city")
    val city: String,
    @Json(name = "state")
    val state: String,
    @Json(name = "zip")
    val zip: String,
    @Json(name = "zip4")
    val zip4: String,
    @Json(name = "country")
    val country: String
)
