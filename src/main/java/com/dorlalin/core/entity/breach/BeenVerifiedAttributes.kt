/*
 * Holds one person record's attributes as read from JSON: each property maps to the snake_case key
 * named in its @Json annotation, and every property is nullable, so a key missing from the input
 * simply leaves that property null.
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi looks up the class named BeenVerifiedAttributesJsonAdapter in
 * this package, which reads and writes these seventeen keys in this constructor order.
 */
@JsonClass(generateAdapter = true)
data class BeenVerifiedAttributes(
    @Json(name = "report_info")
    val report_info: BeenVerifiedReportInfo?,
    @Json(name = "bvids")
    val bvids: List<String>?,
    @Json(name = "names")
    val names: List<BeenVerifiedName>?,
    @Json(name = "addresses")
    val addresses: List<BeenVerifiedAddress>?,
    @Json(name = "dob")
    val dob: String?,
    @Json(name = "gender")
    val gender: String?,
    @Json(name = "emails")
    val emails: List<BeenVerifiedEmail>?,
    @Json(name = "phones")
    val phones: List<BeenVerifiedPhone>?,
    @Json(name = "jobs")
    val jobs: List<BeenVerifiedJob>?,
    @Json(name = "educations")
    val educations: List<BeenVerifiedEducation>?,
    @Json(name = "images")
    val images: List<BeenVerifiedImage>?,
    @Json(name = "social")
    val social: List<BeenVerifiedSocial>?,
    @Json(name = "user_ids")
    val user_ids: List<String>?,
    @Json(name = "usernames")
    val usernames: List<String>?,
    @Json(name = "languages")
    val languages: List<BeenVerifiedLanguage>?,
    @Json(name = "ethnicities")
    val ethnicities: String?,
    @Json(name = "origin_countries")
    val origin_countries: List<String>?
)
