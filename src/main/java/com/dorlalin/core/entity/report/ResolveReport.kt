/*
 * Summarizes resolve results for one service type and time frame, with counts, the stat list and
 * stats grouped by string key.
 */
package com.dorlalin.core.entity.report

import com.dorlalin.core.service.ServiceType

data class ResolveReport(
    val serviceType: ServiceType,
    val timeFrame: TimeFrame,
    val successCount: Int,
    val failureCount: Int,
    val resolveStats: List<ResolveStat>,
    val resolvedCount: Int,
    val lastResolvedCount: Int,
    val lastResolvedTimestamp: Long?,
    val activities: Map<String, List<ResolveStat>>,
) : Report{
    /**
     * Null when resolveStats is empty, else its final element.
     */
    val last = resolveStats.lastOrNull()
}
