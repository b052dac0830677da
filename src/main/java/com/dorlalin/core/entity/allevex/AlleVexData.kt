/*
 * Holds one snapshot of the scanner's on/off and connection state, with weekly counts and
 * last-scan results.
 */
package com.dorlalin.core.entity.allevex

data class AlleVexData(
    val isOn: Boolean,
    val isServiceConnected: Boolean,
    val lastScanTimeInMillis: Long,
    val weeklyScanCount: Int,
    val weeklyScanResults: List<AlleVexScanResult>,
    val weeklyConnectedNetworkCount: Int,
    val lastScanResult: AlleVexScanResult?,
    val lastUsedTimestamp: Long
)
