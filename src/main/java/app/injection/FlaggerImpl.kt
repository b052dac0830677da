package app.injection

import android.content.Context
import android.content.SharedPreferences
import app.analytics.DeviceIdManager
import app.chat.text.CountryUtils
import app.remote.api.AndroidConfigApi
import app.feature.Feature
import java.util.Date
import kotlin.math.abs
import org.json.JSONObject

class FlaggerImpl(
    private val deviceIdManager: DeviceIdManager,
    private val flaggerPreferences: SharedPreferences,
    private val context: Context,
    private val featureRolloutService: AndroidConfigApi
) : ConsentStore {

    private var rolloutJson =
        JSONObject(flaggerPreferences.getString("feature_rollout_json", null) ?: "{}")
    private val deviceId = deviceIdManager.deviceId

    override fun isAllowed(feature: Feature): Boolean {
        // Check if there is an allow/disallow preference set, if so no need to compute anymore
        flaggerPreferences.getString(feature.progressiveRolloutWhiteListKey, null)?.let {
            // A stored override skips the rollout. Any string other than "true" (ignoring case)
            // reads as false.
            return it.toBoolean()
        }

        // Apply progressive rollout logic if feature is not enabled by default
        applyProgressiveRollout(feature).takeIf { !it }?.let { return false }

        return true
    }

    /**
     * Passing null removes the override, so the rollout rules apply again.
     */
    override fun setAllowed(feature: Feature, allowed: Boolean?) {
        flaggerPreferences.edit()
            .putString(feature.progressiveRolloutWhiteListKey, allowed?.toString())
            .apply()
    }

    // Evaluates the rollout percentage, install date, country and new-user checks for this device
    private fun applyProgressiveRollout(feature: Feature): Boolean {
        if (feature.defaultEnabledState) {
            return true
        }

        val rawValue = feature.rawValue
        // A server value from the synced rollout JSON takes precedence over the built-in
        // percentage.
        val threshold = if (rolloutJson.has(rawValue)) {
            rolloutJson.getInt(rawValue)
        } else {
            feature.percentageRelease
        }

        // Mixing in the feature name gives each feature its own spread of devices.
        val userId = (deviceId + rawValue).hashCode()

        // Bucket is abs(hash) % 100. String hashCode is fixed, so a device keeps its bucket for a
        // feature, and raising the threshold only adds devices. A threshold of 20 admits buckets 0
        // through 19.
        val allowedByPercentage = abs(userId) % 100 < threshold
        val allowedByInstallDate =
            feature.startingInstallDateForRollout <= deviceIdManager.getFirstSeenTime() ||
                    feature.startingInstallDateForRollout == Long.MIN_VALUE
        val supportedCountryCodes = feature.supportedCountryCodes

        val allowedByCountry = if (!supportedCountryCodes.isNullOrEmpty()) {
            CountryUtils.CountryDetector.isCountrySupported(
                context,
                supportedCountryCodes
            )
        } else {
            true
        }

        val progressiveRolloutEnabled = allowedByPercentage && allowedByInstallDate && allowedByCountry

        val allowedNewUser = if (!progressiveRolloutEnabled) {
            false
        } else if (feature.newUsersOnly) {
            // Passes only if sync stored a true marker for this feature on this install.
            flaggerPreferences.getBoolean("${rawValue}_new_user_only", false)
        } else {
            true
        }

        return progressiveRolloutEnabled && allowedNewUser
    }

    /**
     * Any exception is swallowed, so sync never throws. The stored JSON and sync time stay as they
     * were.
     */
    suspend fun sync() { try {
        val response = featureRolloutService.fetchAndroidConfig()
        val result = response.body()

        if (response.isSuccessful && result != null) {
            val parsedJson = JSONObject(result)
            flaggerPreferences.edit()
                .putString("feature_rollout_json", result)
                .putLong("last_rollout_sync_time", Date().time)
                .apply()

            val editor = flaggerPreferences.edit()

            // Marks new-user-only features for this install unless a marker is already stored
            fun markNewFeatureInstalled(feature: Feature) {
                val installedKey = "${feature.rawValue}_new_user_only"
                // A marker already stored is kept, so it is written at most once per feature.
                if (!flaggerPreferences.contains(installedKey) && feature.newUsersOnly) {
                    editor.putBoolean(installedKey, true)
                }
            }

            for (feature in Feature.entries) {
                markNewFeatureInstalled(feature)
            }

            editor.apply()
            // apply() updates the in-memory preferences at once, so this read sees the new JSON.
            rolloutJson =
                JSONObject(flaggerPreferences.getString("feature_rollout_json", null) ?: "{}")
        }
    } catch (exception: Exception) {
        // A failed fetch keeps the previously stored rollout JSON
    }
    }
}
