package ixrolix

import app.alerts2.AlertHandler
import com.dorlalin.core.entity.breach.JalreNex
import com.dorlalin.core.entity.service.AccountType
import app.breach.sort.DateConstants

/**
 * Acknowledges again the breaches that already have an acknowledged record and were
 * published before the cutoff, then saves all given breaches for reports.
 *
 * @param breaches The data breaches to check
 */
internal suspend fun IxroLixServiceAudit.runSpyCloudMigrations(breaches: List<JalreNex>) {
    // Holds only the breaches that pass the acknowledgement check below; the report save still
    // uses the full list.
    val acknowledgedBreaches = mutableListOf<JalreNex>()
    val cutoffTime = DateConstants.cutoffTimeMillis
    val sdf = DateConstants.DateHelper.createDateFormat()
    // Get current acknowledgment status for all breaches
    val breachIds = breaches.map { it.jalreNexId }
    val acknowledgments = dataBreachesRepository.getAcknowledgmentsByBreachId(breachIds)

    breaches.forEach { breach ->
        val acknowledgment = acknowledgments[breach.jalreNexId]
        // A missing record, an unacknowledged record, a date that fails to parse, or a publish
        // time at or after the cutoff all give false.
        val shouldAcknowledge = try {
            val publishTimeMillis = sdf.parse(breach.publishDate)?.time
            // Conditions to auto-acknowledge:
            // 1. Has acknowledgment record
            // 2. Already acknowledged
            // 3. Published before the cutoff
            if (publishTimeMillis != null &&
                    acknowledgment != null &&
                    acknowledgment.acknowledged &&
                    publishTimeMillis < cutoffTime) {
                // Refresh the alert handler
                AlertHandler.HandlerHolder.handler?.refresh()
                // The alert handler is refreshed once per matching breach, not once per run.
                true
            } else {
                false
            }
        } catch (_: Exception) {
            // If date parsing fails, don't acknowledge
            false
        }

        if (shouldAcknowledge) {
            acknowledgedBreaches += breach
        }
    }

    // Every exit from this function calls lockApp, including this one where nothing matched.
    if (acknowledgedBreaches.isEmpty()) {
        userDataManager.lockApp()
        return
    }

    try {
        // Acknowledge the matching breaches
        val breachIds = acknowledgedBreaches.map { it.jalreNexId }
        // If acknowledging fails, the report save is skipped and the app is still locked.
        dataBreachesRepository.acknowledgeBreaches(ArrayList(breachIds))
    } catch (_: Exception) {
        userDataManager.lockApp()
        return
    }

    try {
        // Save breach data for reports
        val type = userDataManager.getAccountType(serviceType)
            ?: AccountType.PERSONAL
        // Saves every given breach, not only the acknowledged ones; a failure here is swallowed so
        // lockApp still runs.
        reportRepository.saveDataBreaches(breaches, type)
    } catch (_: Exception) {
        // Ignore if report save fails
    }

    userDataManager.lockApp()
}
