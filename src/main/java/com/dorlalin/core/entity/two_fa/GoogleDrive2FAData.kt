/*
 * Holds one account's two-factor entry: service type, identity, secret key, backup codes as a JSON
 * array, a timestamp and an optional account type.
 */
package com.dorlalin.core.entity.two_fa

import org.json.JSONArray
import com.squareup.moshi.JsonClass
import app.deeplink.ServiceEntityType

@JsonClass(generateAdapter = true)
data class GoogleDrive2FAData(
    val serviceType: ServiceEntityType,
    val accountName: String,
    val userId: String,
    var secretKey: String,
    var backupCodes: JSONArray,
    val timeStamp: Long,
    val accountType: String?
)
