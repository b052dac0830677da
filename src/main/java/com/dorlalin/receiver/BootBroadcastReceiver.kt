package com.dorlalin.receiver

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dorlalin.sync.BGProtectSync

/**
 * After a reboot, sets the background protection sync up again.
 */
class BootBroadcastReceiver : BroadcastReceiver() {
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: Context, intent: Intent?) {
        BGProtectSync.schedule(context)
    }
}
