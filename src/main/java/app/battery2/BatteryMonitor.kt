/*
 * Keeps one process-wide battery snapshot and publishes it into MonitoringState.
 * PowerStateReceiver reacts to plug and unplug broadcasts by calling updateBatteryState. That
 * method reads the sticky ACTION_BATTERY_CHANGED intent and rebuilds batteryState with copy. Then,
 * holding the MonitoringState.INSTANCE lock, it writes the snapshot into appStatus and posts that
 * status to statusLiveData. packageName and powerManager are lateinit, so they must be assigned
 * before isIgnoringBatteryOptimizations runs.
 */
package app.battery2

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.PowerManager
import com.dorlalin.core.entity.system.BatteryState

object BatteryMonitor {

    /**
     * Updates the battery state when the device is plugged in or unplugged.
     */
    class PowerStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Starts from the last known value, so a null intent or any other action leaves the
            // connection flag unchanged.
            var connected = batteryState.connectedToSource
            when (intent?.action){
                Intent.ACTION_POWER_CONNECTED -> connected = true
                Intent.ACTION_POWER_DISCONNECTED -> connected = false
            }
            // A non-null flag passed here takes precedence over the charging status that
            // updateBatteryState reads.
            updateBatteryState(context, powerConnected = connected)
        }
    }

    val powerReceiver = PowerStateReceiver()
    private var connected: Boolean = false
    var batteryState = BatteryState()

    /** Guards the one-time set-up of the fields below and the power receivers (see initialized). */
    val lock = Any()
    var initialized = false

    lateinit var packageName: String
    lateinit var powerManager: PowerManager
    var activityManager: ActivityManager? = null

    fun updateBatteryState(context: Context, powerConnected: Boolean? = null) {

        // Reads the sticky battery broadcast without registering a receiver
        val batteryStatus = context.registerReceiver(
            null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

        // If no sticky intent is returned, batteryState keeps its previous values but is still
        // published below.
        if (batteryStatus != null) {

            val status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            // A full battery also counts as charging; any other status, including the -1 default
            // for a missing extra, counts as not charging.
            val isCharging = (status == BatteryManager.BATTERY_STATUS_CHARGING) ||
                    (status == BatteryManager.BATTERY_STATUS_FULL)

            val scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            val level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            // Float division, then truncation: level 45 with scale 200 gives 45 / 200 * 100 =
            // 22.5, stored as 22.
            val levelPercent = (level.toFloat() / scale * 100).toInt()

            // connectedToSource uses powerConnected when the receiver supplies it, and otherwise
            // falls back to isCharging.
            batteryState = batteryState.copy(
                connectedToSource = powerConnected ?: isCharging,
                charging = isCharging,
                batteryPercentage = levelPercent
            )

        }

        // appStatus is read, copied and reassigned under one lock so concurrent updates do not
        // overwrite each other; postValue lets this run off the main thread.
        synchronized(MonitoringState.INSTANCE) {
            val status = MonitoringState.appStatus.copy(batteryState = batteryState)
            MonitoringState.appStatus = status
            MonitoringState.statusLiveData.postValue(status)
        }

    }

    /** Whether the system lets an app be exempted from battery optimizations (Android 6 and later). */
    fun isSupported(): Boolean = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M

    /**
     * Throws UninitializedPropertyAccessException if packageName or powerManager has not been
     * assigned yet.
     */
    fun isIgnoringBatteryOptimizations() =
        powerManager.isIgnoringBatteryOptimizations(packageName)

}
