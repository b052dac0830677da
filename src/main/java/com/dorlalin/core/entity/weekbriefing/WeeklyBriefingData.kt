package com.dorlalin.core.entity.weekbriefing

/**
 * @property overviewBrief main weekly brief
 * @property notification title and summary to show in the notification
 * @property seenByUser true if this brief has been seen by user
 * @property briefingsCount how many briefings are in the weekly briefing
 * @property badgeCount badge count to display
 */
data class WeeklyBriefingData(
    val identifier: String,
    val overviewBrief: BriefItem,
    val notification: WeeklyBriefingNotificationData?,
    val seenByUser: Boolean,
    val briefingsCount: Int,
    val badgeCount: Int
)
