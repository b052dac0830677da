/*
 * Combines per-call statistics into read and resolve reports for one service and time frame. Each
 * builder walks its stat list once, in list order. It keeps running counts, the latest qualifying
 * date, and a map that groups stats by operation name in the order each name first appears.
 */
package app.chat.text

import com.dorlalin.core.entity.report.ReadReport
import com.dorlalin.core.entity.report.ReadStat
import com.dorlalin.core.entity.report.ResolveReport
import com.dorlalin.core.entity.report.ResolveStat
import com.dorlalin.core.entity.report.TimeFrame
import com.dorlalin.core.service.ServiceType

class ReportBuilder {
    companion object ReportFactory {
        fun buildReadReport(
            serviceType: ServiceType,
            timeFrame: TimeFrame,
            readStats: List<ReadStat>
        ): ReadReport {
            // A scan group counts once, however many activity-scan stats share it.
            val uniqueScanGroups = mutableSetOf<Any>()
            var lastScanDateTime: Long? = null
            val readStatsByOperation = LinkedHashMap<String, ArrayList<ReadStat>>()
            var totalScannedItems = 0
            for (readStat in readStats) {
                if (readStat.isActivityScan) {
                    uniqueScanGroups.add(readStat.scanGroupId)
                }
                // List order decides, not the dates: the last background stat seen wins. The value
                // stays null if no stat is background.
                if (readStat.visibilityContext == "background") {
                    lastScanDateTime = readStat.date
                }
                // Every stat's dataCount is added, whether or not it is an activity scan.
                totalScannedItems += readStat.dataCount
                // Example: operations A, B, A give the map {A: [first, third], B: [second]}, with
                // A first.
                var stats = readStatsByOperation[readStat.operationName]
                if (stats == null) {
                    stats = ArrayList()
                    readStatsByOperation[readStat.operationName] = stats
                }
                stats.add(readStat)
            }
            return ReadReport(serviceType, timeFrame, uniqueScanGroups.size, readStats, totalScannedItems, lastScanDateTime, readStatsByOperation)
        }

        fun buildResolveReport(
            serviceType: ServiceType,
            timeFrame: TimeFrame,
            resolveStats: List<ResolveStat>
        ): ResolveReport {
            var lastResolveCount = 0
            var totalResolveSuccessCount = 0
            var totalResolveCount = 0
            var totalResolveFailureCount = 0
            var lastResolveDate: Long? = null
            val resolveStatsByOperation = LinkedHashMap<String, ArrayList<ResolveStat>>()
            for (resolveStat in resolveStats) {
                // A failed stat only adds to the failure count; its resolvedCount is ignored.
                if (resolveStat.success) {
                    totalResolveSuccessCount++
                    totalResolveCount += resolveStat.resolvedCount
                    // Example: successes with counts 3, 0 and 2 give a total of 5, a last count of
                    // 2 and a success count of 3. The zero-count success leaves the last count and
                    // date unchanged.
                    if (resolveStat.resolvedCount > 0) {
                        lastResolveCount = resolveStat.resolvedCount
                        lastResolveDate = resolveStat.date
                    }
                } else {
                    totalResolveFailureCount++
                }
                var stats = resolveStatsByOperation[resolveStat.operationName]
                if (stats == null) {
                    stats = ArrayList()
                    resolveStatsByOperation[resolveStat.operationName] = stats
                }
                stats.add(resolveStat)
            }
            return ResolveReport(serviceType, timeFrame, totalResolveSuccessCount, totalResolveFailureCount, resolveStats, totalResolveCount, lastResolveCount, lastResolveDate, resolveStatsByOperation)
        }
    }
}
