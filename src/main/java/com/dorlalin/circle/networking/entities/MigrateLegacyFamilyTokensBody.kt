/*
 * Request body made of three required, non-null strings, none with a default.
 */
package com.dorlalin.circle.networking.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MigrateLegacyFamilyTokensBody(
    val familyID: String,
    val familyUserID: String,
    val familyHmac: String
)
