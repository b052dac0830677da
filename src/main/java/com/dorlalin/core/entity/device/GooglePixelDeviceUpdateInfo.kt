/*
 * Wraps one GooglePixelDeviceInfo under the required JSON key "pixel" as a DeviceUpdateInfo.
 */
package com.dorlalin.core.entity.device

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GooglePixelDeviceUpdateInfo(
    @Json(name = "pixel") val pixel: GooglePixelDeviceInfo
) : DeviceUpdateInfo()
