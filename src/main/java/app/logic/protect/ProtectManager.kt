package app.logic.protect

import android.content.Context
import android.content.SharedPreferences
import app.analytics2.AnalyticsTracker
import app.battery2.BatteryMonitor
import app.chat.text.PreferencesMigrator
import app.di3.ServiceManager
import app.event.EventsObservable
import app.events2.ProtectEvent
import app.events2.ServiceToggleEvent
import com.dorlalin.core.entity.selnovel.FeatureType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Date

/**
 * Protection score is based on checkup & settings checked off.
 */
class ProtectManager(
    context: Context,
    private val analyticsManager: AnalyticsTracker,
    private val appPreferences: SharedPreferences,
    private val serviceManager: ServiceManager,
    applicationCoroutineScope: CoroutineScope,
) {
    /**
     * stores the score and date of each checked setting.
     */
    private val protectionPrefs: SharedPreferences
    /**
     * Last seen battery-optimization exemption, compared in notifyStatusChanged to catch the
     * switch from off to on.
     */
    private var isProtectionOn: Boolean

    init {
        // create a file handler for score related prefs
        val protectionFile = "protection_scores_v2"
            .let { context.getSharedPreferences(it, Context.MODE_PRIVATE) }

        // migrate & save
        val lastVersion =
            protectionFile.getString("last_migrated_version_key", "") as String
        // Migration runs whenever the stored key is not "_v2". Any exception is swallowed so
        // construction still completes.
        if (lastVersion != "_v2") {
            try {
                PreferencesMigrator.migratePreferences(
                    "protection_scores_v2",
                    protectionFile,
                    context,
                    false
                )
            } catch (e: Exception) {
                // a failed migration is ignored
            }
        }
        protectionPrefs = protectionFile

        // check if they are protected at start
        isProtectionOn = BatteryMonitor.isIgnoringBatteryOptimizations()
        // Computed before any event arrives, so the tracker level and listeners start from the
        // same score.
        analyticsManager.level = refreshOverallScore()
        notifyStatusChanged()

        // A disabled service has its settings cleared and the level refreshed. Every toggle,
        // enabled or not, posts a status update.
        EventsObservable.eventsFlow.filterIsInstance<ServiceToggleEvent>().onEach {
            if (!it.enabled) {
                clearServiceSettings(it.serviceType)
                analyticsManager.level = refreshOverallScore()
                notifyStatusChanged()
            }

            notifyStatusChanged()
        }.launchIn(applicationCoroutineScope)
    }

    /**
     * This method refreshes protection scores by erasing activity check report which are stale
     * before calculating the new score
     */
    fun refreshOverallScore(): Int {
        // Locks the instance so the cleanup passes from the event collector and direct callers
        // don't interleave.
        @Suppress("SynchronizeOnThis")
        synchronized(this) {
            // Remove the settings associated with disconnected services.
            for (service in ServiceType.values()) {
                // "Amazon" service.. type is a special case
                when (service) {
                    // ALEXA and AMAZON are treated as one: settings for either are cleared only
                    // when neither is connected.
                    ServiceType.ALEXA,
                    ServiceType.AMAZON -> {
                        if (!serviceManager.userDataManager.isServiceConnected(ServiceType.ALEXA)) {
                            // if not connected, clear data
                            if (!serviceManager.userDataManager.isServiceConnected(ServiceType.AMAZON)) {
                                // if not connected, clear data
                                clearServiceSettings(service)
                            }
                        }
                    }
                    else -> {
                        // if not connected, clear service settings.
                        if (!serviceManager.userDataManager.isServiceConnected(service)) {
                            clearServiceSettings(service)
                        }
                    }
                }
            }

            // remove all checkups that are expired
            for (setting in SettingName.values()) {
                // Settings whose analytics key contains "2FA" (any case) are skipped here and never expire.
                if (setting.analyticsKey.contains("2FA", true)) {
                    continue
                }

                // only checks that have an expiration are touched
                if (setting.featureType == FeatureType.ACTIVITY) {
                    val date = protectionPrefs.getLong(setting.dateKey(), -1L)

                    // -1 means no date was ever recorded, so there is nothing to expire.
                    if (date == -1L) {
                        continue
                    }

                    // 8.64E7 ms is one day, and the division truncates: 7.9 days gives 7 (kept),
                    // 8.0 gives 8 (removed). A date less than a day ahead gives 0 and is kept.
                    val daysAgo = ((Date().time - date) / 8.64E7).toLong()
                    val isValid = daysAgo > -1 && daysAgo < 8
                    if (!isValid) {
                        protectionPrefs.edit()
                            .remove(setting.scoreKey())
                            .remove(setting.dateKey())
                            .apply()
                    }
                }
            }
        }

        // refresh the scores from the entries.
        // score will be updated for each true protection setting.
        var overallScore = 0
        // Sums every stored score, not only activity ones. A missing entry adds 0.
        for (setting in SettingName.values()) {
            overallScore += protectionPrefs.getInt(setting.scoreKey(), 0)
        }

        // The stored total is overwritten on every call.
        protectionPrefs.edit().putInt("overall_protection_score", overallScore).apply()

        return overallScore
    }

    /**
     * Update the score & date a particular checkup was reported at
     * @param settingName key for the score to update
     */
    fun updateSettingScore(settingName: SettingName) {
        // setting name cannot be 'nothing optimal'
        if (settingName == SettingName.NO_OPT) {
            // NO_OPT carries no score to record.
            throw IllegalArgumentException("SettingName cannot be NO_OPT")
        }

        // update with the new timestamp for the expiration
        protectionPrefs.edit()
            // set the score value for this checkup
            .putInt(settingName.scoreKey(), settingName.protectionScore)
            // set the expiration date for this checkup
            .putLong(settingName.dateKey(), Date().time)
            .apply()

        // update the protection level based on the new score
        analyticsManager.level = refreshOverallScore()

        // notify others that the protection status has changed
        notifyStatusChanged()
    }

    /**
     * This is called when checkup is updated and when protection status changes.
     *
     * Listeners receives:
     * - overall score
     * - connected services count
     * - is protected (ignoring battery optimization)
     */
    fun notifyStatusChanged() {
        // Read fresh on every call. Analytics starts only on the switch from unprotected to
        // protected, not on repeated protected calls.
        val protected = BatteryMonitor.isIgnoringBatteryOptimizations()

        // Starts events collecting when an existing user enables protection.
        if (!isProtectionOn && protected) {
            analyticsManager.onCreate()
        }
        isProtectionOn = protected

        // Computing the level here also prunes stale entries on each post. When unset,
        // auto-protect defaults to on and the scan count to 0.
        EventsObservable.post(
            ProtectEvent(
                protectionScore = refreshOverallScore(),
                isAutoProtectEnabled = appPreferences.getBoolean(
                    "com.dorlalin.protection.is_auto_protect_on",
                    true
                ),
                autoProtectScanCount = appPreferences.getLong(
                    "com.dorlalin.protection.auto_protect_scan_count",
                    0
                ),
                appsMonitored = ServiceType
                    .values()
                    .filter { serviceManager.userDataManager.isServiceConnected(it) }
                    .size,
                isIgnoringBatteryOptimizations = isProtectionOn
            )
        )
    }

    /**
     * ensure connected service user preferences
     * are removed when connection ends.
     */
    fun clearServiceSettings(serviceType: ServiceType) {
        // Each matching setting gets its own edit. Removing a key that is absent does nothing.
        SettingName.values()
            // find setting names associated with service
            .filter { it.serviceType == serviceType }
            // remove stored data
            .forEach {
                protectionPrefs.edit()
                    .remove(it.scoreKey())
                    .remove(it.dateKey())
                    .apply()
            }
    }

    /**
     * Keys derive from the setting's type: type "x" gives "x_score" and "x_date". Settings sharing
     * a type share stored entries.
     */
    companion object {
        /**
         * Key of the stored score of a setting.
         */
        fun SettingName.scoreKey() = type + "_score"

        /**
         * Used to evaluate checkup expirations
         */
        fun SettingName.dateKey() = type + "_date"
    }
}
