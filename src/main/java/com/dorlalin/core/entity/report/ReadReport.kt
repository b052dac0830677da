/*
 * Summarises one service's scans over a time frame; its derived fields all read the last entry of
 * readStats.
 */
package com.dorlalin.core.entity.report

import com.dorlalin.core.service.ServiceType
import java.util.Date

data class ReadReport(
    val serviceType: ServiceType,
    val timeFrame: TimeFrame,
    val scanCount: Int,
    val readStats: List<ReadStat>,
    val threatCount: Int,
    private val lastBackgroundScanTimestamp: Long?,
    val activities: Map<String, List<ReadStat>>
): Report {
    /**
     * Null when readStats is empty, so every derived value below becomes null or zero.
     */
    val last = readStats.lastOrNull()

    // Whole days elapsed since the last scan (8.64E7 ms per day)
    val daySinceLastScanned: Int?
        get() = last?.let { ((Date().time - it.date) / 8.64E7).toLong().toInt() }
    /**
     * Uses the last scan's date when no background scan time was given.
     */
    val getLastBackgroundScanTimestamp: Long?
        get() = this.lastBackgroundScanTimestamp ?: this.lastScannedTimestamp
    val lastScannedTimestamp = last?.date
    val lastThreatCount = last?.dataCount ?: 0
}
