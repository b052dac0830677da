package com.dorlalin.core.entity.protect

import com.dorlalin.core.entity.report.CompoundReport
import com.dorlalin.core.entity.service.ServiceConnectionState
import com.dorlalin.core.service.ServiceType

/**
 * represents a service's protection info.
 */
data class ServiceProtectionInfo(
    val connectionState: ServiceConnectionState,
    val activeEmail: String?,
    val primaryEmail: String?,
    val activities: List<ActivityProtectionInfo>,
    val lastActivity: ActivityProtectionInfo?,
    override val serviceType: ServiceType,
    override val daysSinceLastScanned: Int?,
    override val lastScannedTimestamp: Long?,
    override val lastBackgroundScanTimestamp: Long?,
    override val weeklyScanCount: Int,
    override val weeklyResolveCount: Int,
    override val weeklyThreatsDetectedCount: Int,
    override val weeklyReport: CompoundReport
): ProtectionInfo
