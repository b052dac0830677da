/*
 * Holds a user id, two-factor secret, backup codes string and optional account type.
 */
package com.dorlalin.core.entity.two_fa

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Service2FAData(
    val userId: String,
    var secretKey: String,
    var backupCodes: String,
    val accountType: String?
)
