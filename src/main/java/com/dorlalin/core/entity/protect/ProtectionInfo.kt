/*
 * Declares the read-only protection summary that implementers share: the service type, last scan
 * times and day count, weekly counts and the weekly report.
 */
package com.dorlalin.core.entity.protect

import com.dorlalin.core.entity.report.CompoundReport
import com.dorlalin.core.service.ServiceType

interface ProtectionInfo {
    val serviceType: ServiceType
    val daysSinceLastScanned: Int?
    val lastScannedTimestamp: Long?
    val lastBackgroundScanTimestamp: Long?
    val weeklyScanCount: Int
    val weeklyResolveCount: Int
    val weeklyThreatsDetectedCount: Int
    val weeklyReport: CompoundReport
}
