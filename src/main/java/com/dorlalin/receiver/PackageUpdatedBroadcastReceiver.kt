package com.dorlalin.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Package update broadcasts arrive here but trigger nothing.
 */
class PackageUpdatedBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
    }
}
