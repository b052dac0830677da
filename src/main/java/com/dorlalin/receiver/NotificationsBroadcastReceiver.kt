/*
 * ExtendedBroadcastReceiver subclass whose doWork does nothing when a broadcast arrives.
 */
package com.dorlalin.receiver

import receiver.ExtendedBroadcastReceiver

class NotificationsBroadcastReceiver : ExtendedBroadcastReceiver() {
    override suspend fun doWork() {
    }
}
