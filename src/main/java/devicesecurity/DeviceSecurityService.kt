/*
 * Checks whether the device has a secure lock screen and is not rooted, and reports the
 * device-security booster as pending when it does not. It also owns the alerts_prefs_v2
 * preferences, opened and, when needed, migrated during construction, where the last-seen patch
 * update would be stored as JSON.
 */
package devicesecurity

import android.content.Context
import android.content.SharedPreferences
import app.analytics2.AnalyticsTracker
import app.chat.text.PreferencesMigrator
import app.di3.ServiceManager
import app.injection.ConsentStore
import app.remote.api.DeviceSecurityEndpoint
import app.service.ServiceController
import com.dorlalin.core.entity.device.DeviceUpdateInfo
import com.dorlalin.core.entity.device.GooglePixelDeviceUpdateInfo
import com.dorlalin.core.entity.device.SamsungDeviceUpdateInfo
import kotlinx.coroutines.CoroutineScope
import com.squareup.moshi.Moshi
import android.util.Log
import android.app.KeyguardManager
import com.dorlalin.core.entity.boosters.BoosterId
import com.scottyab.rootbeer.RootBeer

class DeviceSecurityService(
    val flagger: ConsentStore,
    val analyticsManager: AnalyticsTracker,
    serviceManager: ServiceManager,
    val userDataManager: ServiceController,
    private val deviceSecurityEndpoint: DeviceSecurityEndpoint,
    private val applicationCoroutineScope: CoroutineScope,
    context: Context
) {

    companion object {
        /**
         * One Moshi instance shared by every service instance.
         */
        private val moshi: Moshi = Moshi.Builder().build()
    }

    /**
     * Runs once at construction: migration is attempted whenever the stored marker is not "_v2",
     * including when the key is missing and reads as the empty default.
     */
    private val preferences: SharedPreferences = run{
        val sharedPreferences = context.getSharedPreferences("alerts_prefs_v2", Context.MODE_PRIVATE)

        val migratedTo = sharedPreferences.getString("last_migrated_version_key", "") as String
        if (migratedTo != "_v2") {
            // A failed migration is swallowed, so the preferences are still returned and
            // construction does not fail here.
            try {
                PreferencesMigrator.migratePreferences(
                    "alerts_prefs_v2",
                    sharedPreferences,
                    context,
                    false
                )
            } catch (e: Exception) {
                // Migration failures are ignored
            }
        }
        sharedPreferences
    }


    /**
     * Stores the latest device update info as JSON under "last_seen_patch_update". Any exception
     * is caught and logged, not rethrown.
     */
    suspend fun setHasSeenLatestDeviceSecurityBooster() {
        try {
            // No device update info is available, so nothing gets stored
            val latestDeviceSecurityInfo: DeviceUpdateInfo? = null
            if (latestDeviceSecurityInfo == null) return
            // Each concrete type is serialized with its own adapter class.
            val jsonString  = when (latestDeviceSecurityInfo) {
                is GooglePixelDeviceUpdateInfo -> moshi.adapter(GooglePixelDeviceUpdateInfo::class.java).toJson(latestDeviceSecurityInfo)
                is SamsungDeviceUpdateInfo -> moshi.adapter(SamsungDeviceUpdateInfo::class.java).toJson(latestDeviceSecurityInfo)
            }
            // apply() commits to memory now and writes to disk in the background.
            preferences.edit().putString("last_seen_patch_update", jsonString).apply()
        } catch (e: Exception) {
            Log.e(null, StringBuilder("unable to serialize device info. Error: ").append(e.message).toString())
        }
    }


    /**
     * The application context, not the one passed in, is kept for the system-service and root
     * checks.
     */
    private val appContext: Context = context.applicationContext

    /** Secure when the lock screen has a PIN, pattern or password and RootBeer finds no root. */
    fun isUserDeviceSecure(): Boolean {
        val keyguardManager = appContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // && short-circuits: without a secure lock screen the root scan is skipped and the result
        // is false.
        return keyguardManager.isDeviceSecure && !RootBeer(appContext).isRooted
    }

    /** The device-security booster is pending while the device is not secure. */
    fun getPendingBoosterId(): BoosterId? =
        if (isUserDeviceSecure()) null else BoosterId.DEVICE_SECURITY_V1
}
