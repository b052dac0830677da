/*
 * When its alarm fires, this receiver asks the shared alert handler to activate the device
 * security booster. SecurityAlarmScheduler sets that alarm: it wraps an explicit intent to this
 * receiver in a broadcast PendingIntent and registers it as an RTC_WAKEUP alarm.
 */
package com.dorlalin.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import receiver.ExtendedBroadcastReceiver
import app.alerts2.AlertHandler
import com.dorlalin.core.entity.boosters.BoosterId
import java.util.UUID

class DeviceSecurityBroadcastReceiver : ExtendedBroadcastReceiver() {

    object SecurityAlarmScheduler {
        fun scheduleAlarm(context: Context, timeInTheFuture: Long) {
            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val alarmIntent = Intent(context, DeviceSecurityBroadcastReceiver::class.java)

            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

            // A random request code gives each call its own PendingIntent, so a new alarm does not
            // replace one scheduled earlier.
            val requestCode = UUID.randomUUID().toString().hashCode()
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                requestCode,
                alarmIntent,
                flags
            )
            // Here timeInTheFuture is an absolute wall-clock time in epoch milliseconds, not a
            // delay.
            alarmManager[AlarmManager.RTC_WAKEUP, timeInTheFuture] = pendingIntent
        }
    }

    companion object {
        const val requestCode = 0
    }

    /** The reminder set on the device security screen has come: show the device security booster. */
    override suspend fun doWork() {
        // If no handler has been set, nothing is activated.
        AlertHandler.HandlerHolder.handler?.activateBooster(BoosterId.DEVICE_SECURITY_V1, true)
    }
}
