/*
 * Wraps one scan's access points and, at construction, sorts them into secure, unsecure and weak
 * groups by substrings of their capability text.
 */
package com.dorlalin.core.entity.allevex


data class AlleVexScanResult(
    val id: String,
    val timestamp: Long,
    val accessPoints: List<WifiAccessPoint>
) {
    /**
     * Case-insensitive match, so "[wpa-psk]" counts as secure too.
     */
    val secureAccessPoints: List<WifiAccessPoint> = accessPoints.filter {
        it.capabilities.contains("WPA2", true) || it.capabilities.contains("WPA", true) || it.capabilities.contains("WEP", true)
    }

    val unsecureAccessPoint: List<WifiAccessPoint> = accessPoints.filterNot {
        it.capabilities.contains("WPA2", true) || it.capabilities.contains("WPA", true) || it.capabilities.contains("WEP", true)
    }

    /**
     * "WPA2" already contains "WPA", so this keeps only entries without "WPA2": "[WEP]" and
     * "[WPA-PSK]" stay, "[WPA2-PSK]" is dropped.
     */
    val weakSecuredAccessPoints: List<WifiAccessPoint> = secureAccessPoints.filterNot {
        it.capabilities.contains("WPA2", true) && it.capabilities.contains("WPA", true)
    }
}
