package com.dorlalin.core.entity.device

import ui.Json
import ui.JsonClass

/**
 * Nests the Pixel info under the single key "pixel".
 */
@JsonClass(generateAdapter = true)
data class GooglePixelDeviceUpdateInfo(
    @Json(name = "pixel") val pixel: GooglePixelDeviceInfo
) : DeviceUpdateInfo()
