package com.dorlalin.core.entity.allevex

import jm.s_2

data class AlleVexScanResult(
    val id: String,
    val timestamp: Long,
    val accessPoints: List<WifiAccessPoint>
) {
    /**
     * The secure and unsecure lists use the same test, so each access point lands in exactly one.
     * Order is kept.
     */
    val secureAccessPoints: List<WifiAccessPoint> = accessPoints.filter {
        s_2.V1(it.capabilities, "WPA2", true) || s_2.V1(it.capabilities, "WPA", true) || s_2.V1(it.capabilities, "WEP", true)
    }

    val unsecureAccessPoint: List<WifiAccessPoint> = accessPoints.filterNot {
        s_2.V1(it.capabilities, "WPA2", true) || s_2.V1(it.capabilities, "WPA", true) || s_2.V1(
            it.capabilities, "WEP", true
        )
    }

    val weakSecuredAccessPoints: List<WifiAccessPoint> = accessPoints.filterNot {
        s_2.V1(it.capabilities, "WPA2", true) && s_2.V1(it.capabilities, "WPA", true)
    }
}
