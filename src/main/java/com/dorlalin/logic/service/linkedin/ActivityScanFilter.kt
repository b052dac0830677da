/*
 * Predicate that keeps only the read stats flagged as activity scans.
 */
package com.dorlalin.logic.service.linkedin

import com.dorlalin.core.entity.report.ReadStat

object ActivityScanFilter : (ReadStat) -> Boolean {
    override fun invoke(stat: ReadStat): Boolean = stat.isActivityScan
}
