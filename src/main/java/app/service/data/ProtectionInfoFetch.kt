/*
 * Builds the weekly protection summary for a service. It fetches one weekly compound report for
 * the current account type, splits its read and resolve statistics by activity type, and rebuilds
 * a report for each configured activity operation. Each of those reports feeds an
 * ActivityProtectionInfo, and the list is ordered so that its first entry becomes lastActivity.
 * The service-level counts and timestamps come from the unsplit weekly report, joined with the
 * connection state and account details.
 */
package app.service.data

import com.dorlalin.core.entity.protect.ActivityProtectionInfo
import com.dorlalin.core.entity.protect.ServiceProtectionInfo
import com.dorlalin.core.entity.report.CompoundReport
import com.dorlalin.core.entity.report.TimeFrame
import app.chat.text.ReportBuilder.ReportFactory

internal suspend fun ServiceData.fetchProtectionInfo(): ServiceProtectionInfo {
    val accountType = getAccountType()

    // The repository is queried only once. Every per-activity report below is carved out of this
    // result, so all activities share the same week and account type.
    val rawCompoundReport = reportRepository.getCompoundReport(
        serviceType,
        TimeFrame.WEEK,
        null,
        accountType
    )

    val activityProtectionInfos = mutableListOf<ActivityProtectionInfo>()

    // Each entry yields exactly one ActivityProtectionInfo. The key's type selects the statistics,
    // and the value becomes the setting name.
    activityOperationPairs.forEach { activityOperation ->
        val activityType = activityOperation.key.type

        // An activity type missing from the report gets an empty list, so its report is built from
        // no statistics instead of being skipped.
        val readDataList = rawCompoundReport.readReport.activities[activityType] ?: listOf()
        val resolveDataList = rawCompoundReport.resolveReport.activities[activityType] ?: listOf()

        // The report is rebuilt with only this activity's statistics, so its counts and timestamps
        // cover that activity alone.
        val compoundReport = CompoundReport(
            serviceType = serviceType,
            readReport = ReportFactory.buildReadReport(
                serviceType = serviceType,
                timeFrame = TimeFrame.WEEK,
                readStats = readDataList
            ),
            resolveReport = ReportFactory.buildResolveReport(
                serviceType = serviceType,
                timeFrame = TimeFrame.WEEK,
                resolveStats = resolveDataList
            ),
            timeFrame = TimeFrame.WEEK
        )

        activityProtectionInfos.add(ActivityProtectionInfo(
            serviceOperation = activityOperation.key,
            settingName = activityOperation.value,
            lastResolveCount = compoundReport.resolveReport.lastResolvedCount,
            lastResolvedTimestamp = compoundReport.resolveReport.lastResolvedTimestamp,
            lastThreatCount = compoundReport.readReport.lastThreatCount,
            serviceType = serviceType,
            daysSinceLastScanned = compoundReport.readReport.daySinceLastScanned,
            lastScannedTimestamp = compoundReport.readReport.lastScannedTimestamp,
            lastBackgroundScanTimestamp = compoundReport.readReport.getLastBackgroundScanTimestamp,
            weeklyScanCount = compoundReport.readReport.scanCount,
            weeklyResolveCount = compoundReport.resolveReport.resolvedCount,
            weeklyThreatsDetectedCount = compoundReport.readReport.threatCount,
            weeklyReport = compoundReport
        ))
    }

    // The list is sorted in the reverse of ScanTimestampComparator's order, so firstOrNull picks
    // the entry that comparator ranks last. It returns null when activityOperationPairs is empty.
    if (activityProtectionInfos.size > 1) {
        activityProtectionInfos.sortWith(ScanTimestampComparator<ActivityProtectionInfo>().reversed())
    }
    val firstActivityProtectionInfo = activityProtectionInfos.firstOrNull()

    val sourceType = serviceType
    val connectionState = getServiceConnectionState()

    val accountId = userDataManager.getAccountName(serviceType, accountType)
    val accountName = userDataManager.getAccountToken(serviceType, accountType)

    return ServiceProtectionInfo(
        connectionState = connectionState,
        activeEmail = accountId,
        primaryEmail = accountName,
        activities = activityProtectionInfos,
        lastActivity = firstActivityProtectionInfo,
        serviceType = sourceType,
        daysSinceLastScanned = rawCompoundReport.readReport.daySinceLastScanned,
        lastScannedTimestamp = rawCompoundReport.readReport.lastScannedTimestamp,
        lastBackgroundScanTimestamp = firstActivityProtectionInfo?.lastBackgroundScanTimestamp,
        weeklyScanCount = rawCompoundReport.readReport.scanCount,
        weeklyResolveCount = rawCompoundReport.resolveReport.resolvedCount,
        weeklyThreatsDetectedCount = rawCompoundReport.readReport.threatCount,
        weeklyReport = rawCompoundReport
    )
}
