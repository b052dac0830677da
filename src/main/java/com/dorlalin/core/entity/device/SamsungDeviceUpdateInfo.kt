/*
 * Wraps Samsung device details under a "samsung" key, with a Moshi-generated adapter.
 */
package com.dorlalin.core.entity.device

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SamsungDeviceUpdateInfo(
    @Json(name = "samsung")
    val samsung: SamsungDeviceInfo
) : DeviceUpdateInfo()
