package com.dorlalin.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dorlalin.sync.BGProtectSync

/**
 * After an app update, sets the background protection sync up again.
 */
class PackageUpdatedBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        BGProtectSync.schedule(context)
    }
}
