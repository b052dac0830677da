/*
 * Reads and stores an analytics device identifier in SharedPreferences under one fixed key,
 * generating and saving one on first read. It also reports the app's first install time from the
 * package manager.
 */
package app.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import java.util.Locale
import java.util.UUID

class SharedPreferencesDeviceIdRepository(
    private val preferences: SharedPreferences,
    private val context: Context
) : DeviceIdManager {

    override fun getFirstSeenTime(): Long {
        return context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
    }

    @get:SuppressLint("DefaultLocale")
    override val deviceId: String
        get() {
            var deviceID = preferences.getString(EXTRA_DEVICE_ID_KEY, null)
            // Null and blank values both count as absent; the replacement gets a formatv3- prefix
            // and is saved with apply, so later reads return it.
            if (deviceID == null || deviceID.isBlank()) {
                deviceID = UUID.randomUUID().toString().lowercase(Locale.getDefault())
                deviceID = "formatv3-$deviceID"
                preferences.edit().putString(EXTRA_DEVICE_ID_KEY, deviceID).apply()
            }
            return deviceID
        }

    /**
     * Stores the value unchecked; a blank one is replaced on the next read.
     */
    override fun setDeviceId(deviceId: String) {
        preferences.edit().putString(EXTRA_DEVICE_ID_KEY, deviceId).apply()
    }

    companion object {
        private const val EXTRA_DEVICE_ID_KEY = "com.dorlalin.extra.analytics.deviceID"
    }
}
