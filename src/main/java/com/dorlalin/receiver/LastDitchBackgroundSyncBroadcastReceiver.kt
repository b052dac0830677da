/*
 * Ignores the intent's action and extras: any broadcast that reaches this receiver calls
 * BGProtectSync.requestNow with the receiving context.
 */
package com.dorlalin.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dorlalin.sync.BGProtectSync

/**
 * Asks for a background protection run now.
 */
class LastDitchBackgroundSyncBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        BGProtectSync.requestNow(context)
    }
}
