/*
 * Holds one Twitter user profile, with property names kept in the snake_case of the Twitter API's
 * user object keys. Nested entity data is carried as a TwitterUserEntities value. Only the name,
 * screen_name and profile_image_url_https fields can be reassigned after construction.
 */
package com.dorlalin.core.entity.vault.twitter

/**
 * No parameter has a default, so every field must be passed when building one. The generated
 * equals, hashCode and copy cover all fields, including the three var ones, so reassigning name
 * changes the hash of a user already stored in a hash set. Backticks let the modifier word
 * protected serve as a property name.
 */
data class  TwitterUser(
    var name: String?,
    var screen_name: String?,
    var profile_image_url_https: String?,
    val entities: TwitterUserEntities?,
    val id: Long,
    val id_str: String,
    val description: String?,
    val url: String?,
    val `protected`: Boolean,
    val followers_count: Int,
    val friends_count: Int,
    val listed_count: Int,
    val created_at: String,
    val favourites_count: Int,
    val geo_enabled: Boolean,
    val verified: Boolean,
    val statuses_count: Int,
    val contributors_enabled: Boolean,
    val is_translator: Boolean,
    val is_translation_enabled: Boolean,
    val profile_background_color: String,
    val profile_background_image_url : String,
    val profile_background_image_url_https : String,
    val profile_background_tile : Boolean,
    val profile_image_url: String?,
    val profile_banner_url: String?,
    val profile_link_color : String?,
    val profile_text_color : String?,
    val profile_sidebar_fill_color : String?,
    val profile_sidebar_border_color : String?,
    val profile_use_background_image: Boolean?,
    val has_extended_profile: Boolean?,
    val default_profile: Boolean?,
    val default_profile_image: Boolean?,
    val following: Boolean?,
    val follow_request_sent: Boolean?,
    val notifications: Boolean?,
    val translator_type: String?
)
