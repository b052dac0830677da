/*
 * Combines the common ProtectionInfo scan and weekly figures with activity-specific data: the
 * service operation and setting it belongs to, plus the last resolve count and time and the last
 * threat count.
 */
package com.dorlalin.core.entity.protect

import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.report.CompoundReport
import com.dorlalin.core.service.ServiceType

/**
 * As a data class, it takes the interface properties through its constructor, so equality and copy
 * include them too.
 */
data class ActivityProtectionInfo(
    val serviceOperation: ServiceOperation,
    val settingName: SettingName,
    val lastResolveCount: Int,
    val lastResolvedTimestamp: Long?,
    val lastThreatCount: Int,

    // Interface properties with getters
    override val serviceType: ServiceType,
    override val daysSinceLastScanned: Int?,
    override val lastScannedTimestamp: Long?,
    override val lastBackgroundScanTimestamp: Long?,
    override val weeklyScanCount: Int,
    override val weeklyResolveCount: Int,
    override val weeklyThreatsDetectedCount: Int,
    override val weeklyReport: CompoundReport
) : ProtectionInfo
