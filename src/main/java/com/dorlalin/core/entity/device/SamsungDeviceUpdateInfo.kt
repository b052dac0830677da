package com.dorlalin.core.entity.device

import ui.Json
import ui.JsonClass

/**
 * The JSON is a wrapper object shaped like {"samsung": {...}}.
 */
@JsonClass(generateAdapter = true)
data class SamsungDeviceUpdateInfo(
    @Json(name = "samsung")
    val samsung: SamsungDeviceInfo
) : DeviceUpdateInfo()
