/*
 * Sets one-off wake-up alarms that later raise a named flag. ReminderAlarmScheduler puts the
 * notification id on an intent to this receiver and schedules it. When the alarm fires, onReceive
 * stores that id as a true boolean in the scheduler_prefs_v2 preferences.
 */
package com.dorlalin.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.util.Calendar
import java.util.UUID

class SchedulerBroadcastReceiver : BroadcastReceiver() {

    object ReminderAlarmScheduler {
        fun scheduleAlarm(context: Context, notificationId: String, timeInTheFuture: Long) {
            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val alarmIntent = Intent(context, SchedulerBroadcastReceiver::class.java)


            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

            // The "id" extra is read back by onReceive and used as the preference key.
            alarmIntent.putExtra("id", notificationId)

            val id = UUID.randomUUID().toString()
            // A random request code per call keeps alarms with different ids from overwriting each
            // other's extras through FLAG_UPDATE_CURRENT.
            val requestCode = id.hashCode()
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                requestCode,
                alarmIntent,
                flags
            )
            // timeInTheFuture is a delay added to the current time: passing 3600000 at 10:00 fires
            // the alarm at 11:00.
            alarmManager[AlarmManager.RTC_WAKEUP, Calendar.getInstance().timeInMillis + timeInTheFuture] =
                pendingIntent
        }
    }

    companion object {
        const val requestCode = 0
    }

    /** The alarm's id ("showRateJumbo", "showReviewSurvey") becomes the flag home reads at its next start. */
    override fun onReceive(context: Context, intent: Intent) {
        // An intent without the extra returns before anything is written; apply saves
        // asynchronously.
        context.getSharedPreferences("scheduler_prefs_v2", Context.MODE_PRIVATE).edit()
            .putBoolean(intent.getStringExtra("id") ?: return, true).apply()
    }
}
