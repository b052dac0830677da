package com.dorlalin.receiver

import app.alerts2.AlertHandler
import com.dorlalin.core.entity.boosters.BoosterId
import receiver.ExtendedBroadcastReceiver

/**
 * Alert logic runs through the inherited doWork hook.
 */
class WeeklyAlertBroadcastReceiver : ExtendedBroadcastReceiver() {
    override suspend fun doWork() {
        // The week's briefing is due: the weekly report booster's notification carries its summary
        AlertHandler.HandlerHolder.handler?.activateBooster(BoosterId.WEEKLY_REPORT_V1, true)
    }
}
