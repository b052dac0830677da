package com.dorlalin.receiver

import receiver.ExtendedBroadcastReceiver

/**
 * Alert logic runs through the inherited doWork hook.
 */
class WeeklyAlertBroadcastReceiver : ExtendedBroadcastReceiver() {
    override suspend fun doWork() {
    }
}
