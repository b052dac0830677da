/*
 * Base for foreground services that keep the CPU awake. IntentFactory builds the start intent
 * carrying a notification id and a notification, and onStartCommand reads both back to go
 * foreground and take a partial wake lock. The running flag makes start commands toggle, and
 * onDestroy repeats the teardown so the lock is released however the service ends. Subclasses
 * supply only wakeLockTag.
 */
package notification.service

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.Parcelable
import android.os.PowerManager
import android.os.RemoteException
import java.util.concurrent.TimeUnit

/**
 * Foreground service that holds a partial wake lock while started. A start command with a null
 * intent, or one arriving while the service is already running, stops it and releases the lock.
 */
abstract class ForegroundWakeService : Service() {

    /**
     * Created on each start and cleared on stop, so a later start builds a fresh lock.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Guards against a second start; it is cleared on stop and in onDestroy.
     */
    private var running = false

    /**
     * Tag passed to newWakeLock to name the lock.
     */
    abstract val wakeLockTag: String

    final override fun onBind(intent: Intent?): IBinder? = null

    final override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null && !running) {
            running = true
            // Falls back to 0 when the intent carries no id.
            val serviceId = intent.getIntExtra(
                "com.dorlalin.extra.notification.start.id",
                DEFAULT_START_ID,
            )
            val intentNotification: Notification? = intent.legacyNotification()
            // On Q and later with a notification, the three-argument form declares the data-sync
            // foreground type; in all other cases the two-argument form is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && intentNotification != null) {
                startForeground(serviceId, intentNotification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            } else {
                @Suppress("DEPRECATION")
                startForeground(serviceId, intentNotification)
            }
            // The as? cast leaves wakeLock null if the service isn't a PowerManager, and the ?.
            // call below then skips acquiring.
            wakeLock = (getSystemService(POWER_SERVICE) as? PowerManager)
                ?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wakeLockTag)
            // The timeout releases the lock after nine minutes even if no stop command arrives.
            wakeLock?.acquire(TimeUnit.MINUTES.toMillis(9))
        } else {
            running = false
            // Exceptions from stopForeground are swallowed so the lock release below still runs.
            try {
                @Suppress("DEPRECATION")
                stopForeground(true)
            } catch (_: Exception) {
            }
            // The isHeld check skips a lock whose timeout already released it, because releasing
            // an unheld wake lock throws.
            wakeLock?.let { lock -> if (lock.isHeld) lock.release() }
            wakeLock = null
            try {
                stopSelf()
            } catch (_: RemoteException) {
            }
        }
        // With START_NOT_STICKY the system does not recreate the service after killing it, so no
        // restart with a null intent follows.
        return START_NOT_STICKY
    }

    final override fun onDestroy() {
        super.onDestroy()
        running = false
        try {
            @Suppress("DEPRECATION")
            stopForeground(true)
        } catch (_: Exception) {
        }
        wakeLock?.let { lock -> if (lock.isHeld) lock.release() }
        wakeLock = null
    }

    private fun Intent?.legacyNotification(): Notification? {
        if (this == null) return null
        // The typed getParcelableExtra is used only above TIRAMISU; at TIRAMISU and below, the
        // untyped result is cast, and any value that isn't a Notification gives null.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra("com.dorlalin.extra.notification.start", Notification::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableExtra<Parcelable>("com.dorlalin.extra.notification.start") as? Notification
        }
    }

    companion object {
        private const val DEFAULT_START_ID = 0
    }

    object IntentFactory {

        /**
         * Puts the id and notification under the keys onStartCommand reads, and the tag extra
         * holds the class's simple name.
         */
        fun createIntent(
            context: Context,
            serviceClass: Class<*>,
            notificationServiceId: Int,
            notification: Notification?,
        ): Intent =
            Intent(context, serviceClass).apply {
                putExtra("com.dorlalin.extra.notification.start.id", notificationServiceId)
                putExtra("com.dorlalin.extra.notification.start", notification)
                putExtra("tag", serviceClass.simpleName)
            }
    }
}
