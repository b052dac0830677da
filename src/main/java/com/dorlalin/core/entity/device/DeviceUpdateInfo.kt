/*
 * Roots a closed set of device update payloads, such as GooglePixelDeviceUpdateInfo.
 */
package com.dorlalin.core.entity.device

sealed class DeviceUpdateInfo
