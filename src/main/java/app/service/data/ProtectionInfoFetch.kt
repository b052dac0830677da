package app.service.data

import com.dorlalin.core.entity.protect.ActivityProtectionInfo
import com.dorlalin.core.entity.protect.ServiceProtectionInfo
import com.dorlalin.core.entity.report.CompoundReport
import com.dorlalin.core.entity.report.TimeFrame
import app.chat.text.ReportFactory

/**
 * Builds one entry per pair in activityOperationPairs, all from a single weekly report for the
 * current account type.
 */
internal suspend fun ServiceData.fetchProtectionInfo(): ServiceProtectionInfo {
    val accountType = getAccountType()

    // Fetched once; each activity's entry below is sliced from this report rather than fetched
    // again.
    val rawCompoundReport = reportRepository.getCompoundReport(
        serviceType = serviceType,
        timeFrame = TimeFrame.WEEK,
        null,
        accountType = accountType
    )

    val activityProtectionInfos = mutableListOf<ActivityProtectionInfo>()

    activityOperationPairs.forEach { activityOperation ->
        val activityType = activityOperation.key.type

        // A missing activity yields an empty list, so every pair still gets an entry.
        val readDataList = rawCompoundReport.readReport.activities[activityType] ?: listOf()
        val resolveDataList = rawCompoundReport.resolveReport.activities[activityType] ?: listOf()

        val compoundReport = CompoundReport(
            serviceType = serviceType,
            readReport = ReportFactory.buildReadReport(
                serviceType = serviceType,
                timeFrame = TimeFrame.WEEK,
                data = readDataList
            ),
            resolveReport = ReportFactory.buildResolveReport(
                serviceType = serviceType,
                timeFrame = TimeFrame.WEEK,
                data = resolveDataList
            ),
            timeFrame = TimeFrame.WEEK
        )

        activityProtectionInfos.add(ActivityProtectionInfo(
            activityType = activityOperation.key,
            operation = activityOperation.value,
            lastEffectTime = compoundReport.resolveReport.lastResolvedCount,
            lastEffectTimestamp = compoundReport.resolveReport.lastResolvedTimestamp,
            lastRiskTime = compoundReport.readReport.lastThreatCount,
            sourceType = serviceType,
            daySinceLastScan = compoundReport.readReport.daySinceLastScanned,
            lastScannedTimestamp = compoundReport.readReport.lastScannedTimestamp,
            lastBackgroundScanTimestamp = compoundReport.readReport.getLastBackgroundScanTimestamp,
            scanCount = compoundReport.readReport.scanCount,
            totalEffectTime = compoundReport.resolveReport.resolvedCount,
            totalRiskTime = compoundReport.readReport.threatCount,
            recentReport = compoundReport
        ))
    }

    if (activityProtectionInfos.size > 1) {
        // The comparator's order decides which entry becomes result and supplies
        // lastBackgroundScanTimestamp.
        activityProtectionInfos.sortWith(ScanTimestampComparator())
    }
    // Null when activityOperationPairs is empty, leaving result and lastBackgroundScanTimestamp
    // null.
    val firstActivityProtectionInfo = activityProtectionInfos.firstOrNull()

    val sourceType = serviceType
    val connectionState = getServiceConnectionState()

    val accountId = userDataManager.getAccountIdentifier(serviceType, accountType)
    val accountName = userDataManager.getAccountDisplayName(serviceType, accountType)

    // Service-level totals come from the unsliced report, not from summing the per-activity
    // entries.
    return ServiceProtectionInfo(
        connectionState = connectionState,
        accountId = accountId,
        accountName = accountName,
        activities = activityProtectionInfos,
        result = firstActivityProtectionInfo,
        sourceType = sourceType,
        daySinceLastScan = rawCompoundReport.readReport.daySinceLastScanned,
        lastScannedTimestamp = rawCompoundReport.readReport.lastScannedTimestamp,
        lastBackgroundScanTimestamp = firstActivityProtectionInfo?.lastBackgroundScanTimestamp,
        scanCount = rawCompoundReport.readReport.scanCount,
        totalEffectTime = rawCompoundReport.resolveReport.resolvedCount,
        totalRiskTime = rawCompoundReport.readReport.threatCount,
        recentReport = rawCompoundReport
    )
}
