/*
 * Fetches this service's compound report over TimeFrame.FOREVER for the current account type,
 * passing the nullable result straight through.
 */
package app.service.data

import com.dorlalin.core.entity.report.CompoundReport
import com.dorlalin.core.entity.report.TimeFrame

internal suspend fun ServiceData.fetchTotalCompoundReport(): CompoundReport? {
    return reportRepository.getCompoundReport(
        serviceType,
        TimeFrame.FOREVER,
        null,
        getAccountType()
    )
}
