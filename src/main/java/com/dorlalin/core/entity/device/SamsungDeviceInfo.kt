/*
 * Holds pda, csc, an Int version and countryCode from JSON keys of the same names; unlike the
 * Pixel types, it does not extend DeviceUpdateInfo.
 */
package com.dorlalin.core.entity.device

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SamsungDeviceInfo(
    @Json(name = "pda") val pda: String,
    @Json(name = "csc") val csc: String,
    @Json(name = "version") val version: Int,
    @Json(name = "countryCode") val countryCode: String
)
