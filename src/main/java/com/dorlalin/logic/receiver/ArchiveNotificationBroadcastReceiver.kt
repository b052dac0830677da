package com.dorlalin.logic.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Intents delivered here are accepted but neither action nor extras are read.
 */
class ArchiveNotificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // No action is taken when the broadcast arrives.
    }
}
