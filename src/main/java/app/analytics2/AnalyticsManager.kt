/*
 * Turns app and user actions into analytics events that are stored locally and posted later in
 * batches. Each track method builds a small property map and hands it to sendEvent, which runs on
 * the application coroutine scope and snapshots device and user state through
 * collectUserProperties. It merges that snapshot under the event's own keys, so event keys win,
 * and inserts the result into the event repository. postEvent later sends stored events to the
 * analytics service. SharedPreferences string sets (presented, activated and protected risks,
 * dataSources) are written by some methods and read back into later events, and
 * monitoringStartTimes links trackSettingValue to trackSettingChange. Many overrides only forward
 * to another method, so several interface names share one event.
 */
package app.analytics2

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import account.AccountManager
import app.analytics.DeviceIdManager
import app.api.AnalyticsService
import app.battery2.BatteryMonitor
import app.chat.text.CountryUtils
import app.chat.text.PreferencesMigrator
import app.chat.text.isEmail
import app.chat.text.locale
import app.device.DeviceInfo.PixelDeviceChecker
import app.events.AnalyticsEvent
import app.events.EventEntity
import app.events.EventSource
import family.prefs.FamilyMemberInfo
import app.riskstate.RiskState
import app.service.ServiceController
import androidx.core.util.PatternsCompat
import com.dorlalin.core.crypto.Crypto
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.core.entity.family.FamilyMemberRole
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.ArchivableRecommendationType
import com.dorlalin.core.entity.selnovel.BreachRecommendationModel
import com.dorlalin.core.entity.selnovel.FacebookArchiveRecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.service.ServiceType
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Implements AnalyticsTracker and, through init, becomes AnalyticsTracker.instance, so the most
 * recently constructed manager is the one reached through that static. sharedPreferences holds the
 * analytics counters, the sharing flag and the risk and dataSources sets, and this class writes to
 * it. appSharedPreferences is only read here, for the web client version and the auto-protect
 * flag.
 */
@SuppressLint("DefaultLocale")
class AnalyticsManager(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val appSharedPreferences: SharedPreferences,
    private val analyticsService: AnalyticsService,
    private val userDataManager: ServiceController,
    private val eventRepo: EventSource,
    private val serviceAccountManager: AccountManager,
    private val deviceIdManager: DeviceIdManager,
    private val abTestingManager: ABTestingManager,
    private val familyPlanMetadataRepo: FamilyMemberInfo,
    private val applicationCoroutineScope: CoroutineScope,
    private val idInsuranceEntitlementRepo: RiskState
) : AnalyticsTracker {

    /**
     * Null when the system service is missing or is not a UsageStatsManager. On API 28 and above
     * the standby-bucket property then falls to "Unknown" rather than failing.
     */
    private val usageStatsManager =
        context.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager

    /**
     * Migrates the score store once, when the instance is built. When the stored marker is
     * anything other than "_v2", including the empty default on a fresh install,
     * PreferencesMigrator runs on it. A migration exception is swallowed so that construction
     * still completes, and the prefs are used as they stand.
     */
    private val protectionScorePrefs: SharedPreferences =
        context.getSharedPreferences("protection_scores_v2", Context.MODE_PRIVATE).also { prefs ->
            val migratedVersion = prefs.getString("last_migrated_version_key", "") as String
            if (migratedVersion != "_v2") {
                try {
                    PreferencesMigrator.migratePreferences("protection_scores_v2", prefs, context, false)
                } catch (e: Exception) {
                }
            }
        }

    private val monitoringStartTimes = mutableMapOf<String, Long>()

    /**
     * Sent as the "context" user property. The setting events also repeat it in their own maps
     * with the same value.
     */
    private val contextName: String = "background"

    /**
     * Built with no custom adapters. The two last-30-days readers use it to parse stored JSON
     * objects into maps.
     */
    private val moshi = Moshi.Builder().build()
    private val mapType = Types.newParameterizedType(
        MutableMap::class.java,
        String::class.java, Any::class.java
    )

    private val isDebugLoggingEnabled by lazy { false }

    private val deviceId = deviceIdManager.deviceId

    /**
     * Resolved once at construction. A detection failure leaves it null, and collectUserProperties
     * then leaves deviceCountryCode out of the event instead of sending a null value.
     */
    private val countryCode: String? = try {
        CountryUtils.CountryDetector.getIsoThreeCode(context)
    } catch (e: Exception) {
        null
    }

    /**
     * Runs after the property initializers above, so the published instance already has its prefs,
     * country code and other fields set.
     */
    init {
        AnalyticsTracker.instance = this
    }

    /**
     * Key builders shared by the event methods, so service and setting names are formatted the
     * same way in each property map.
     */
    companion object AnalyticsKeys {
        private val emailAddressPattern = PatternsCompat.EMAIL_ADDRESS.toRegex()

        /**
         * Created on first use and shared by all instances. It formats the last background work
         * timestamp as year-month-day digits in the device's default time zone.
         */
        private val dateFormatter by lazy { SimpleDateFormat("yyyy-MM-dd") }

        /**
         * Returns the three listed type strings unchanged and lowercases any other. For example, a
         * type "Foo" outside those three becomes "foo", while IDENTITY_THEFT's own string comes
         * back exactly as given.
         */
        fun normalizeServiceType(type: String): String {
            return when (type) {
                ServiceType.IDENTITY_THEFT.type -> ServiceType.IDENTITY_THEFT.type
                ServiceType.DEVICE_SECURITY.type -> ServiceType.DEVICE_SECURITY.type
                ServiceType.DATA_BROKERS.type -> ServiceType.DATA_BROKERS.type
                else -> type.lowercase()
            }
        }

        /**
         * Used for the "service" value in almost every event, so a service's name is always the
         * normalized form of its type string.
         */
        fun serviceName(service: ServiceType): String {
            return normalizeServiceType(service.type)
        }

        /**
         * Builds the "virus" value. The four listed settings send their bare analyticsKey. Any
         * other setting is prefixed with the normalized service and a colon; for example, service
         * type "Foo" with key "k" gives "foo:k".
         */
        fun virusKey(serviceType: ServiceType, settingName: SettingName): String {
            return when (settingName) {
                SettingName.UNSECURED_WIFI,
                SettingName.SECURE_WIFI,
                SettingName.OS_VERSION,
                SettingName.DATA_BROKERS ->
                    settingName.analyticsKey

                else ->
                    "${normalizeServiceType(serviceType.type)}:${settingName.analyticsKey}"
            }
        }

        /**
         * Same inputs as virusKey but joined with an underscore, with no exceptions: "Foo" with
         * key "k" gives "foo_k". The result is only used as a key in monitoringStartTimes.
         */
        fun buildMonitoringKey(service: ServiceType, setting: SettingName): String {
            return "${normalizeServiceType(service.type)}_${setting.analyticsKey}"
        }
    }

    /**
     * Fills the caller's map in place with the device and user snapshot attached to each event. It
     * is suspend because the two last-30-days readers switch to the IO dispatcher.
     * includeConnectedServices only controls whether the service name list is added; its size is
     * always sent as deviceNumberOfConnectedServices.
     */
    private suspend fun collectUserProperties(
        includeConnectedServices: Boolean,
        map: MutableMap<String, Any?>
    ) {
        map["appVersionNumber"] = "5.9.0"
        map["appIsBeta"] = false
        // The key is absent, not null, when country detection failed during construction.
        countryCode?.let { map["deviceCountryCode"] = it }

        val analyticsPrefs = sharedPreferences
        // Defaults to true when the flag was never written. setDebug writes this same flag, and
        // apply() updates the in-memory value at once, so an event queued after disabling already
        // reports false.
        map["analyticsEnabled"] = analyticsPrefs
            .getBoolean(
                "com.dorlalin.extra.analytics.isSharing",
                true
            )

        map["bundleId"] = "com.dorlalin.android"

        // Read as a stored Long and defaults to 0 when the count was never written.
        val sessionCount: Long =
            analyticsPrefs.getLong("com.dorlalin.extra.analytics.deviceSessionCount", 0L)
        map["deviceSessionCount"] = sessionCount

        map["deviceSecurityActivated"] = PixelDeviceChecker.isPixelDevice()
        map["deviceLanguage"] =
            context.resources.configuration.locale().toString().replace('_', '-')
        map["devicePlatform"] = "Android"
        map["deviceOSVersion"] = Build.VERSION.RELEASE
        map["context"] = contextName
        // Computed whether or not includeConnectedServices is set, because the count further down
        // needs it either way.
        val connectedServiceNames = getUnconnectedServiceNames(emptyList())
        if (includeConnectedServices) {
            map["deviceConnectedServices"] = connectedServiceNames
        }

        // A missing close time (-1) reports 0 days. Otherwise the elapsed milliseconds are divided
        // by 86,400,000 with integer division: a gap of 3 days and 5 hours gives 3.
        val lastOpenTime = analyticsPrefs.getLong("com.dorlalin.extra.analytics.appClosedTime", -1)
        val daysSinceLastOpen = if (lastOpenTime != -1L) {
            (Date().time - lastOpenTime) / (24 * 60 * 60 * 1000)
        } else {
            0L
        }
        map["numberOfDaysSinceLastSession"] = daysSinceLastOpen
        map["last30DaysSessionCount"] = getLast30DaysSessionCount()
        map["last30DaysActiveDaysCount"] = getLast30DaysActiveCount()
        // All three ages use whole days since the first-seen time. Weeks are days / 7 and months
        // are days / 7 / 4, both truncated. For a device first seen 60 days ago: 60 days, 8 weeks,
        // 2 months.
        map["deviceAgeDays"] =
            (Date().time - deviceIdManager.getFirstSeenTime()) / (24 * 60 * 60 * 1000)
        map["deviceAgeMonths"] =
            ((Date().time - deviceIdManager.getFirstSeenTime()) / (24 * 60 * 60 * 1000)) / 7 / 4
        map["deviceAgeWeeks"] =
            (Date().time - deviceIdManager.getFirstSeenTime()) / (24 * 60 * 60 * 1000) / 7
        // orEmpty turns a missing or null stored version into "".
        map["deviceWebClientVersion"] =
            appSharedPreferences.getString("web_client_version", "").orEmpty()
        map["deviceNumberOfConnectedServices"] =
            connectedServiceNames.size
        val notificationsEnabled = NotificationManagerCompat.from(context)
            .areNotificationsEnabled()
        map["deviceNotificationAuthorizationStatus"] =
            if (notificationsEnabled) "authorized" else "denied"
        map["deviceModel"] = Build.MODEL ?: "unknown"
        map["deviceType"] = Build.DEVICE ?: "unknown"
        // True when the battery monitor reports that this app is exempt from battery
        // optimizations.
        map["deviceIsIgnoringBatteryOptimizations"] =
            BatteryMonitor.isIgnoringBatteryOptimizations()

        map["deviceIsPowerSaveMode"] = BatteryMonitor.powerManager.isPowerSaveMode
        map["deviceIsConnectedToPowerSource"] =
            BatteryMonitor.batteryState.connectedToSource
        // True only when the auto-protect flag (default true when unset) is on and the app is also
        // ignoring battery optimizations; either one false gives false.
        map["deviceHasBackgroundProtectEnabled"] =
            (appSharedPreferences.getBoolean(
                "com.dorlalin.protection.is_auto_protect_on",
                true
            ) && BatteryMonitor.isIgnoringBatteryOptimizations())
        // Read from the migrated protection_scores_v2 store and defaults to 0 when no overall
        // score was saved.
        map["protectionScore"] =
            protectionScorePrefs.getInt("overall_protection_score", 0)

        // Hash the id the way a JavaScript string hash does to pick a frequency variant
        val bucketSeed = abTestingManager.deviceIdManager.deviceId
        // An empty id skips the loop and seeds with 0.
        val seedHash = if (bucketSeed.isEmpty()) {
            0
        } else {
            var hash = 0
            for (char in bucketSeed) {
                val next = (hash shl 5) - hash + Character.getNumericValue(char)
                hash = next and next
            }
            abs(hash)
        }
        val frequencyVariant = ABTestingManager.bgTaskFrequencyVariants[seedHash % 1]
        // Each comma-separated entry must be key:value with a Long value. An entry without ':'
        // fails on parts[1], and a non-numeric value fails in toLong; either exception escapes the
        // event coroutine.
        val frequencies = LinkedHashMap<String, Long>()
        for (entry in frequencyVariant.split(",")) {
            val parts = entry.split(":")
            frequencies[parts[0]] = parts[1].toLong()
        }
        val bucketString = StringBuilder()
        // Keys are sorted so that the result does not depend on their order in the variant string.
        // Each pair is written value-then-key: "b:2,a:1" becomes "1a2b".
        for (key in frequencies.keys.sortedWith(naturalOrder())) {
            bucketString.append(frequencies[key])
            bucketString.append(key)
        }
        map["bgTaskDailyFrequency"] = bucketString.toString()
        // Names, in ServiceType declaration order and normalized, of each service type for which
        // the account manager reports a stored account.
        val credentialsSaved = ServiceType.values().filter {
            serviceAccountManager.hasAccount(it)
        }.map {
            AnalyticsKeys.serviceName(it)
        }
        map["credentialsSaved"] =
            credentialsSaved

        // Stays false below API 28, where the platform has no such flag, and also when the battery
        // monitor has no ActivityManager.
        var isBackgroundRestricted = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val activityManager: ActivityManager? = BatteryMonitor.activityManager
            activityManager?.let {
                isBackgroundRestricted = it.isBackgroundRestricted
            }
        }
        map["deviceIsBackgroundRestricted"] = isBackgroundRestricted

        // Uses the ServiceController value when it is present and not below 0. Otherwise it falls
        // back to the device's first-seen time, so the date is always filled.
        val lastBackgroundWorkTimestamp =
            userDataManager.getAppVersion(context)
                ?.takeIf { it > -1L } ?: deviceIdManager.getFirstSeenTime()
        val lastBackgroundWork =
            dateFormatter.format(Date(lastBackgroundWorkTimestamp))
        map["deviceLastBackgroundWorkDate"] = lastBackgroundWork
        // True only for the MEMBER role. Any other role, or none, reports false.
        val isFamilyMember = familyPlanMetadataRepo.getRole() == FamilyMemberRole.MEMBER
        map["familyMember"] = isFamilyMember

        // The key is only present on API 28 and above. Bucket values not listed here, and a null
        // manager, report "Unknown".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val bucket = usageStatsManager?.appStandbyBucket
            val bucketNameFriendly = when (bucket) {
                UsageStatsManager.STANDBY_BUCKET_ACTIVE -> "Active"
                UsageStatsManager.STANDBY_BUCKET_FREQUENT -> "Frequent"
                UsageStatsManager.STANDBY_BUCKET_RARE -> "Rare"
                UsageStatsManager.STANDBY_BUCKET_WORKING_SET -> "WorkingSet"
                else -> "Unknown"
            }
            map["deviceAppStandbyBucket"] = bucketNameFriendly
        }

        // The three risk sets are written by trackWarning, trackActivated and trackFailure. When
        // one was never written, an empty set is sent instead of null.
        val presentedRisks = analyticsPrefs.getStringSet("presentedRisks", null)
        map["presentedRisks"] = presentedRisks ?: emptySet<String>()
        val activatedRisks = analyticsPrefs.getStringSet("activatedRisks", null)
        map["activatedRisks"] = activatedRisks ?: emptySet<String>()
        val protectedRisks = analyticsPrefs.getStringSet("protectedRisks", null)
        map["protectedRisks"] = protectedRisks ?: emptySet<String>()
        // Whatever the RiskState score returns is sent as it is.
        map["idInsuranceCoverage"] = idInsuranceEntitlementRepo.getScore()
        // Kept by setUserProperty(dataSource); sent as empty until a source is connected.
        map["dataSources"] = analyticsPrefs.getStringSet("dataSources", null) ?: emptySet<String>()
    }

    private suspend fun checkEmailFormat(value: String) {
        if (!emailAddressPattern.containsMatchIn(value)) {
            isDebugLoggingEnabled
        }
    }

    /**
     * Returns at once. The property snapshot, the merge and the repository insert all happen later
     * on the application scope, so device state is read when the coroutine runs, not when the
     * event was tracked. isUrgent is only passed through to the repository.
     */
    private fun sendEvent(
        event: AnalyticsEvent,
        properties: Map<String, Any?> = LinkedHashMap(),
        includeConnectedServices: Boolean = true,
        isUrgent: Boolean = false
    ) {
        applicationCoroutineScope.launch {
            val userProperties = mutableMapOf<String, Any?>()
            // Collected first and merged first, so that any event property with the same key
            // overwrites it.
            collectUserProperties(includeConnectedServices, userProperties)
            val allProperties = mutableMapOf<String, Any?>()
            allProperties.putAll(userProperties)
            // Event keys win here. For example, the setting events' own "context", and the service
            // events' "deviceConnectedServices" list, which excludes the service just handled,
            // replace the snapshot values.
            allProperties.putAll(properties)

            eventRepo.insert(event, allProperties, isUrgent)
        }
    }

    /**
     * Posts stored events to the analytics host, as one JSON array of their stored JSON; true when
     * the host took them (SerializedAnalyticsWorker then deletes them, and keeps them otherwise).
     */
    suspend fun postEvent(events: List<EventEntity>): Boolean = analyticsService.postEvents(
        events.joinToString(",", "[", "]") { it.event }.toRequestBody("application/json".toMediaType())
    ).isSuccessful

    /**
     * Collects the normalized name of each service type that the ServiceController reports as
     * hidden, skipping names already in the given list. An empty list returns all such names, and
     * duplicates cannot occur because each type is visited once.
     */
    private fun getUnconnectedServiceNames(listOfServiceNames: List<String>): ArrayList<String> {
        val unconnectedServices = arrayListOf<String>()
        ServiceType.values().forEach { serviceType ->
            if (userDataManager.isServiceHidden(serviceType)
                && !listOfServiceNames.contains(AnalyticsKeys.serviceName(serviceType))
            ) {
                unconnectedServices.add(AnalyticsKeys.serviceName(serviceType))
            }
        }
        return unconnectedServices
    }

    /**
     * Records the moment monitoring started for this service and setting pair and emits
     * APP_STARTED_MONITORING. Calling it again for the same pair simply moves the start time
     * forward.
     */
    @Synchronized
    override fun trackSettingValue(
        serviceType: ServiceType,
        setting: SettingName,
        analyticSource: String
    ) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "service" to AnalyticsKeys.serviceName(serviceType),
            "virus" to AnalyticsKeys.virusKey(serviceType, setting),
            "context" to contextName,
            "source" to analyticSource
        )

        val monitoringKey = AnalyticsKeys.buildMonitoringKey(serviceType, setting)
        monitoringStartTimes[monitoringKey] = System.currentTimeMillis()
        sendEvent(AnalyticsEvent.APP_STARTED_MONITORING, properties)
    }

    /**
     * Reports how long the current monitoring of this pair ran, together with the number of items
     * found.
     */
    @Synchronized
    override fun trackSettingChange(
        serviceType: ServiceType,
        settingName: SettingName,
        dataCount: Int,
        analyticSource: String
    ) {
        val monitoringKey = AnalyticsKeys.buildMonitoringKey(serviceType, settingName)
        // Without a prior trackSettingValue for the same pair nothing is sent, so the order of the
        // two calls matters.
        val startTime = monitoringStartTimes[monitoringKey] ?: return

        // elapsedTime is in milliseconds. A start recorded at 1,000 and a change at 4,500 send
        // 3,500.
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "service" to AnalyticsKeys.serviceName(serviceType),
            "virus" to AnalyticsKeys.virusKey(serviceType, settingName),
            "context" to contextName,
            "source" to analyticSource,
            "dataCount" to dataCount,
            "elapsedTime" to System.currentTimeMillis() - startTime
        )

        // Restarts the clock, so a later change for the same pair measures from this one rather
        // than from the first start.
        monitoringStartTimes[monitoringKey] = System.currentTimeMillis()
        sendEvent(AnalyticsEvent.APP_COMPLETED_MONITORING, properties)
    }

    /**
     * Sends only the service name and the virus key built from the recommendation's setting.
     */
    override fun trackRecommendationShow(serviceType: ServiceType, recommendationType: RecommendationType) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "service" to AnalyticsKeys.serviceName(serviceType),
            "virus" to AnalyticsKeys.virusKey(serviceType, recommendationType.settingName)
        )
        sendEvent(AnalyticsEvent.APP_CONFIRMED_PASSWORD, properties)
    }

    /**
     * Unlike the neighbouring methods, this sends the bare setting analyticsKey under "threat",
     * with no service prefix.
     */
    override fun trackRecommendationSkip(serviceType: ServiceType, recommendationType: RecommendationType) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "service" to AnalyticsKeys.serviceName(serviceType),
            "threat" to recommendationType.settingName.analyticsKey
        )
        sendEvent(AnalyticsEvent.USER_TAPPED_IGNORE, properties)
    }

    /**
     * Sends the same two keys as trackRecommendationShow, under a different event.
     */
    override fun trackRecommendationDismiss(serviceType: ServiceType, recommendationType: RecommendationType) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "service" to AnalyticsKeys.serviceName(serviceType),
            "virus" to AnalyticsKeys.virusKey(serviceType, recommendationType.settingName)
        )
        sendEvent(AnalyticsEvent.APP_REQUIRED_PASSWORD_CONFIRMATION, properties)
    }

    /**
     * scanUUID is the recommendation id in upper case. "source" is only added when non-null, and
     * resolveTrigger does not change the event sent.
     */
    override fun trackResolution(
        serviceType: ServiceType,
        recommendationType: RecommendationType,
        resolveTrigger: ResolveTrigger,
        dataCount: Int,
        source: String?
    ) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "virus" to AnalyticsKeys.virusKey(serviceType, recommendationType.settingName),
            "service" to AnalyticsKeys.serviceName(serviceType),
            "scanUUID" to recommendationType.id.uppercase(),
            "dataCount" to dataCount
        )

        source?.let {
            properties["source"] = it
        }

        sendEvent(AnalyticsEvent.APP_FIXED_VIRUS, properties)

    }

    /**
     * The trigger decides the event: APP sends the app-started event and USER sends the
     * user-started one. The when has no else branch, so it covers exactly those two triggers.
     */
    override fun trackArchiveResolution(
        recommendationType: ArchivableRecommendationType,
        resolveTrigger: ResolveTrigger,
        serviceType: ServiceType,
        scanUUID: String
    ) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "virus" to AnalyticsKeys.virusKey(serviceType, recommendationType.settingName),
            "service" to AnalyticsKeys.serviceName(serviceType),
            "scanUUID" to scanUUID.uppercase()
        )

        sendEvent(when (resolveTrigger) {
            ResolveTrigger.APP -> AnalyticsEvent.APP_STARTED_FIX_VIRUS
            ResolveTrigger.USER -> AnalyticsEvent.USER_STARTED_FIX_VIRUS
        }, properties)
    }

    /**
     * Same two keys as trackRecommendationShow, under a different event.
     */
    override fun trackRecommendationTap(serviceType: ServiceType, recommendationType: RecommendationType) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "service" to AnalyticsKeys.serviceName(serviceType),
            "virus" to AnalyticsKeys.virusKey(serviceType, recommendationType.settingName)
        )
        sendEvent(AnalyticsEvent.APP_HID_WEBVIEW, properties)
    }

    /**
     * Reports how many items a recommendation found, with the recommendation id as scanUUID.
     */
    override fun trackRecommendationCount(
        serviceType: ServiceType,
        setting: RecommendationType,
        dataCount: Int
    ) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "virus" to AnalyticsKeys.virusKey(serviceType, setting.settingName),
            "service" to AnalyticsKeys.serviceName(serviceType),
            "scanUUID" to setting.id.uppercase(),
            "dataCount" to dataCount
        )

        // Only breach recommendations add the lowercased breached data type names and a fixed
        // one-element providers list.
        if (setting is BreachRecommendationModel) {
            val types =
                setting.breachedDataTypes.map { it.type.lowercase() }
            properties["userJalreNexTypes"] = types
            properties["providers"] = listOf("spycloud")
        }

        sendEvent(AnalyticsEvent.APP_DETECTED_VIRUS, properties)
    }

    /**
     * The service list sent here leaves out the viewed service. includeConnectedServices is false,
     * so the snapshot adds no list of its own.
     */
    override fun trackRecommendationView(
        serviceType: ServiceType,
        recommendationType: RecommendationType,
        fromView: ConnectedServiceFromView
    ) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "service" to AnalyticsKeys.serviceName(serviceType),
            "deviceConnectedServices" to getUnconnectedServiceNames(listOf(AnalyticsKeys.serviceName(serviceType))),
            "fromView" to fromView.type
        )
        sendEvent(AnalyticsEvent.USER_CONNECTED_SERVICE, properties, false)
    }

    /**
     * Takes a raw type string, so it is normalized here the same way serviceName does it. The
     * service list excludes that normalized name, and "source" is only added when non-null.
     */
    override fun trackServiceConnected(
        serviceType: String,
        fromView: ConnectedServiceFromView,
        numberOfConnectedAccounts: Int,
        source: String?
    ) {
        val service = AnalyticsKeys.normalizeServiceType(serviceType)
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "service" to service,
            "deviceConnectedServices" to getUnconnectedServiceNames(listOf(service)),
            "fromView" to fromView.type,
            "numberOfConnectedAccounts" to numberOfConnectedAccounts
        )
        source?.let {
            properties["source"] = it
        }
        sendEvent(AnalyticsEvent.USER_CONNECTED_SERVICE, properties, false)
    }

    /**
     * resolveTrigger is not read. The archived and broken counts are sent as given, next to the
     * usual virus, service and scanUUID keys.
     */
    override fun trackArchive(
        serviceType: ServiceType,
        recommendationType: ArchivableRecommendationType,
        resolveTrigger: ResolveTrigger,
        archivedItemsCount: Int,
        errorItemsCount: Int,
        scanUUID: String
    ) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "numberOfArchivedPosts" to archivedItemsCount,
            "numberOfBrokenPosts" to errorItemsCount,
            "virus" to AnalyticsKeys.virusKey(serviceType, recommendationType.settingName),
            "service" to AnalyticsKeys.serviceName(serviceType),
            "scanUUID" to scanUUID.uppercase()
        )
        sendEvent(AnalyticsEvent.APP_FIXED_VIRUS, properties)
    }

    /**
     * Same property map as trackResolution, but the event is chosen by the trigger, as in
     * trackArchiveResolution.
     */
    override fun trackResolutionTwo(
        serviceType: ServiceType,
        recommendationType: RecommendationType,
        resolveTrigger: ResolveTrigger,
        dataCount: Int,
        source: String?
    ) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "virus" to AnalyticsKeys.virusKey(serviceType, recommendationType.settingName),
            "service" to AnalyticsKeys.serviceName(serviceType),
            "scanUUID" to recommendationType.id.uppercase(),
            "dataCount" to dataCount
        )

        source?.let {
            properties["source"] = it
        }

        sendEvent(
            when (resolveTrigger) {
                ResolveTrigger.APP -> AnalyticsEvent.APP_STARTED_FIX_VIRUS
                ResolveTrigger.USER -> AnalyticsEvent.USER_STARTED_FIX_VIRUS
            }, properties
        )
    }

    /**
     * Adds the caller's flow label to the resolution keys. "source" is only added when non-null.
     */
    override fun trackRecommendation(
        serviceType: ServiceType,
        recommendationType: RecommendationType,
        resolveTrigger: ResolveTrigger,
        flow: String,
        source: String?
    ) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "virus" to AnalyticsKeys.virusKey(serviceType, recommendationType.settingName),
            "service" to AnalyticsKeys.serviceName(serviceType),
            "scanUUID" to recommendationType.id.uppercase(),
            "flow" to flow
        )

        source?.let {
            properties.put("source", it)
        }

        sendEvent(AnalyticsEvent.APP_FIXED_VIRUS, properties)
    }

    /**
     * Sends only virus and service, under the same event as trackRecommendationCount, without a
     * count.
     */
    override fun trackFacebookArchive(
        serviceType: ServiceType,
        setting: FacebookArchiveRecommendationModel
    ) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "virus" to AnalyticsKeys.virusKey(serviceType, setting.settingName),
            "service" to AnalyticsKeys.serviceName(serviceType)
        )
        sendEvent(AnalyticsEvent.APP_DETECTED_VIRUS, properties)
    }

    /**
     * notificationDelay is always sent as 0. "service" is only added when a service type is given,
     * and it is normalized.
     */
    override fun trackServiceResult(
        notificationIdentifier: String,
        timeOfDay: Int,
        dayOfWeek: Int,
        serviceType: ServiceType?,
        personalized: Boolean
    ) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "notificationIdentifier" to notificationIdentifier,
            "notificationRecurringDay" to dayOfWeek,
            "notificationRecurringTime" to timeOfDay,
            "notificationDelay" to 0L
        )
        serviceType?.type?.let { type ->
            properties.put("service", AnalyticsKeys.normalizeServiceType(type))
        }
        properties.put("isPersonalized", personalized)
        sendEvent(AnalyticsEvent.APP_SCHEDULED_NOTIFICATION, properties)
    }

    /**
     * "source" is fixed. boosterId is added only for a non-null identifier.
     */
    override fun trackScreenView(identifier: String?) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf<String, Any>(
            "source" to "deviceSecurityBooster"
        ).apply {
            if (identifier != null) {
                putAll(linkedMapOf<String, Any>("boosterId" to identifier))
            }
        }
        sendEvent(AnalyticsEvent.USER_TAPPED_RESCHEDULE_FEATURE, properties)
    }

    /**
     * The screen name goes under "option", after the optional boosterId.
     */
    override fun trackField(identifier: String?, screenName: String) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf<String, Any>(
            "source" to "deviceSecurityBooster"
        ).apply {
            if (identifier != null) {
                putAll(linkedMapOf<String, Any>("boosterId" to identifier))
            }
            put("option", screenName)
        }
        sendEvent(AnalyticsEvent.USER_RESCHEDULED_FEATURE, properties)
    }

    /**
     * Sends the event with no properties.
     */
    override fun trackEvent(error: String) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf()
        sendEvent(AnalyticsEvent.APP_FAILED_GOOGLE_DRIVE_DATA_UPLOAD, properties)
    }

    /**
     * The map allows nulls, so a null source is sent as an explicit null entry rather than being
     * left out.
     */
    override fun trackCounts(breached: Int, scanned: Int, source: String?) {
        val properties: LinkedHashMap<String, Any?> = linkedMapOf(
            "contactsBreached" to breached,
            "contactsScanned" to scanned,
            "source" to source
        )
        sendEvent(AnalyticsEvent.APP_SCANNED_CONTACTS, properties)
    }

    /**
     * The BoosterId is sent as its toString() form.
     */
    override fun trackBooster(boosterId: BoosterId) {
        val properties: LinkedHashMap<String, Any> =
            linkedMapOf("boosterId" to boosterId.toString())
        sendEvent(AnalyticsEvent.USER_SAW_BOOSTER, properties)
    }

    override fun trackBoosterCompleted(boosterId: String) {
        val properties: LinkedHashMap<String, Any> =
            linkedMapOf("boosterId" to boosterId)
        sendEvent(AnalyticsEvent.USER_COMPLETED_BOOSTER, properties)
    }

    /**
     * Sends the given source and booster id unchanged.
     */
    override fun trackPairTwo(source: String, boosterId: String) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "source" to source,
            "boosterId" to boosterId
        )
        sendEvent(AnalyticsEvent.USER_TAPPED_RESCHEDULE_BOOSTER, properties)
    }

    /**
     * Uses sendEvent's default empty properties.
     */
    override fun trackSkip() {
        sendEvent(AnalyticsEvent.APP_PROMPTED_TWITTER_SHARE)
    }

    /**
     * Sends the given source and rating unchanged.
     */
    override fun trackStep(rating: Int, source: String) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "source" to source,
            "rating" to rating
        )
        sendEvent(AnalyticsEvent.APP_PROMPTED_CONTACT_SUPPORT, properties)
    }

    override fun trackDismiss(boosterId: String) {
        val properties: LinkedHashMap<String, Any> =
            linkedMapOf("boosterId" to boosterId)
        sendEvent(AnalyticsEvent.APP_SCHEDULED_BOOSTER, properties)
    }

    /**
     * Only conversationID is required. Subject, campaign and action ids are each added only when
     * non-null.
     */
    override fun trackDetails(conversationId: String, subject: String?, campaignId: String?, actionId: String?) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf<String, Any>(
            "conversationID" to conversationId
        ).apply {
            subject?.let { putAll(linkedMapOf<String, Any>("conversationSubject" to it)) }
            campaignId?.let { putAll(linkedMapOf<String, Any>("customerIOCampaignId" to it)) }
            actionId?.let { putAll(linkedMapOf<String, Any>("customerIOActionId" to it)) }
        }
        sendEvent(AnalyticsEvent.USER_SENT_MESSAGE, properties)
    }

    /**
     * Same source and rating keys as trackStep, under a different event.
     */
    override fun trackNumbered(rating: Int, source: String) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "source" to source,
            "rating" to rating
        )
        sendEvent(AnalyticsEvent.USER_TAPPED_CONTACT_SUPPORT, properties)
    }

    override fun trackTapCta(cta: String, source: String) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "source" to source,
            "cta" to cta
        )
        sendEvent(AnalyticsEvent.USER_TAPPED_CTA, properties)
    }

    /**
     * The service comes from the setting's own serviceType. elapsedTime is passed through as the
     * caller measured it, not taken from monitoringStartTimes.
     */
    override fun trackTimedSetting(
        settingName: SettingName,
        scanUUID: String,
        elapsedTime: Long,
        dataCount: Int
    ) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "dataCount" to dataCount,
            "service" to AnalyticsKeys.serviceName(settingName.serviceType),
            "virus" to AnalyticsKeys.virusKey(settingName.serviceType, settingName),
            "scanUUID" to scanUUID.uppercase(),
            "elapsedTime" to elapsedTime
        )
        sendEvent(AnalyticsEvent.APP_COMPLETED_SAVING_POSTS, properties)
    }

    /**
     * Like trackTimedSetting, but it reports how many posts are still left instead of a time.
     */
    override fun trackCountedSetting(
        settingName: SettingName,
        scanUUID: String,
        dataCount: Int,
        numberOfPostsLeft: Int
    ) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "service" to AnalyticsKeys.serviceName(settingName.serviceType),
            "virus" to AnalyticsKeys.virusKey(settingName.serviceType, settingName),
            "scanUUID" to scanUUID.uppercase(),
            "dataCount" to dataCount,
            "numberOfPostsLeft" to numberOfPostsLeft
        )
        sendEvent(AnalyticsEvent.APP_COMPLETED_DELETING_POSTS, properties)
    }

    /**
     * scanUUID is upper-cased, as in the other scan events.
     */
    override fun trackPostListRead(dataCount: Int, scanUUID: String) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "dataCount" to dataCount,
            "scanUUID" to scanUUID.uppercase()
        )
        sendEvent(AnalyticsEvent.APP_READ_POST_LIST, properties)
    }

    override fun onRetry() {
        val properties: LinkedHashMap<String, Any> = linkedMapOf()
        sendEvent(AnalyticsEvent.USER_DECLINED_EMAIL_PERMISSION, properties)
    }

    /**
     * Sends the error text under "error".
     */
    override fun trackImpression(error: String) {
        val properties: LinkedHashMap<String, Any> =
            linkedMapOf("error" to error)
        sendEvent(AnalyticsEvent.APP_FAILED_GOOGLE_DRIVE_CONNECT, properties)
    }

    /**
     * Adds the risk to the stored protectedRisks set before queueing the event, so the snapshot
     * taken for this event already includes it. Adding an existing risk leaves the set unchanged.
     */
    override fun trackFailure(risk: String) {
        val editor = sharedPreferences.edit()
        // Copied into a new HashSet because the set returned by getStringSet must not be modified
        // in place.
        val userProperties = HashSet(sharedPreferences.getStringSet("protectedRisks", emptySet()))
        userProperties.add(risk)
        editor.putStringSet("protectedRisks", userProperties).apply()
        sendEvent(
            AnalyticsEvent.USER_PROTECTED_RISK,
            linkedMapOf<String, Any>("risk" to risk)
        )
    }

    /**
     * Same copy-then-write pattern as trackFailure, for presentedRisks.
     */
    override fun trackWarning(risk: String) {
        val editor = sharedPreferences.edit()
        val userProperties = HashSet(sharedPreferences.getStringSet("presentedRisks", emptySet()))
        userProperties.add(risk)
        editor.putStringSet("presentedRisks", userProperties).apply()
        sendEvent(
            AnalyticsEvent.APP_PRESENTED_RISK,
            properties = linkedMapOf<String, Any>("risk" to risk)
        )
    }

    /**
     * Same copy-then-write pattern as trackFailure, for activatedRisks.
     */
    override fun trackActivated(risk: String) {
        val editor = sharedPreferences.edit()
        val userProperties = HashSet(sharedPreferences.getStringSet("activatedRisks", emptySet()))
        userProperties.add(risk)
        editor.putStringSet("activatedRisks", userProperties).apply()
        sendEvent(
            AnalyticsEvent.USER_ACTIVATED_RISK,
            properties = linkedMapOf<String, Any>("risk" to risk)
        )
    }

    /**
     * An invalid address sends nothing. Unlike trackProgress and logTriple, this does not check or
     * store the saved email, so it sends every time it is called. The address itself is sent only
     * in the two hashed forms.
     */
    override fun trackTag(email: String) {
        if (!isEmail(email)) {
            return
        }

        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "userID" to Crypto.hashEmail(email),
            "emailType" to "workEmail",
            "goal" to "myTeam",
            "service" to "ixroLix",
            "source" to "webAuth",
            "emailSha256" to Crypto.hashNormalizedEmail(email, context.resources.configuration.locale())
        )
        sendEvent(AnalyticsEvent.USER_CONNECTED_EMAIL, properties)
    }

    /**
     * Sends USER_CONNECTED_EMAIL at most once per stored address: after the first send it saves
     * the address in encrypted prefs, and later calls find a valid saved email and return.
     */
    override fun trackProgress(email: String) {
        if (!isEmail(email)) {
            return
        }
        val sharedPrefs = Crypto.getEncryptedSharedPreferences(context, "ss_prefs_v2")
        val migratedVersion = sharedPrefs.getString("last_migrated_version_key", "") as String
        // Same migrate-once guard as protectionScorePrefs, run on every call. A migration failure
        // is ignored and the prefs are read as they stand.
        if (migratedVersion != "_v2") {
            try {
                PreferencesMigrator.migratePreferences("ss_prefs_v2", sharedPrefs, context, true)
            } catch (e: Exception) {
            }
        }

        val saveEmail = sharedPrefs.getString(
            "userConnectedEmailKey",
            null
        ).orEmpty()
        // Do not duplicate tracking on email login
        if (isEmail(saveEmail)) {
            return
        }

        val properties: LinkedHashMap<String, Any> = linkedMapOf<String, Any>(
            "userID" to Crypto.hashEmail(email),
            "emailSha256" to Crypto.hashNormalizedEmail(email, context.resources.configuration.locale())
        )
        sendEvent(AnalyticsEvent.USER_CONNECTED_EMAIL, properties)

        // Written after the event is queued, so an event is only recorded once the email passed
        // validation here.
        sharedPrefs.edit().putString("userConnectedEmailKey", email).apply()
    }

    /**
     * Sends the goal with a fixed "home" source.
     */
    override fun trackTitle(goal: String) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "goal" to goal,
            "source" to "home"
        )
        sendEvent(AnalyticsEvent.USER_DISMISSED_GOAL, properties)
    }

    /**
     * Empty map when type is null; otherwise the type goes under "source".
     */
    override fun trackName(type: String?) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf<String, Any>().apply {
            if (type != null) {
                putAll(linkedMapOf<String, Any>("source" to type))
            }
        }
        sendEvent(AnalyticsEvent.USER_ACCEPTED_PUSH_PERMISSION, properties)
    }

    override fun trackShare(goal: String) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf("goal" to goal)
        sendEvent(AnalyticsEvent.USER_COMPLETED_GOAL, properties)
    }

    /**
     * The caller's value goes under "fromView".
     */
    override fun trackFlow(from: String) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf<String, Any>().apply {
            putAll(linkedMapOf<String, Any>("fromView" to from))
        }
        sendEvent(AnalyticsEvent.USER_TAPPED_GOOGLE_DRIVE_CONNECT, properties)
    }

    override fun trackSearch(review: String) {
        val properties: LinkedHashMap<String, Any> =
            linkedMapOf("review" to review)
        sendEvent(AnalyticsEvent.USER_SENT_REVIEW, properties)
    }

    /**
     * Permission event map: "permission" is always present, and "source" only when type is
     * non-null. trackError and trackValuePair build the same map for their own events.
     */
    override fun trackPair(choice: String, type: String?) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf<String, Any>().apply {
            putAll(linkedMapOf<String, Any>("permission" to choice))
            if (type != null) {
                putAll(linkedMapOf<String, Any>("source" to type))
            }
        }
        sendEvent(AnalyticsEvent.USER_ACCEPTED_PERMISSION, properties)
    }

    override fun trackError(choice: String, type: String?) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf<String, Any>().apply {
            putAll(linkedMapOf<String, Any>("permission" to choice))
            if (type != null) {
                putAll(linkedMapOf<String, Any>("source" to type))
            }
        }
        sendEvent(AnalyticsEvent.APP_PROMPTED_PERMISSION, properties)
    }

    /**
     * The reply's shape depends on the count: none gives "", one gives that string, and more gives
     * a list, so ["a","b"] is sent as a list. questionNumber is added only when an index is given.
     */
    override fun trackList(validateIndex: Int?, question: String, replies: Array<String>) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "question" to question,
            "reply" to when (replies.size) {
                0 -> ""
                1 -> replies.first()
                else -> replies.toList()
            }
        )
        if (validateIndex != null) {
            properties.put("questionNumber", validateIndex)
        }
        sendEvent(AnalyticsEvent.USER_REPLIED_QUESTION, properties)
    }

    override fun trackValuePair(choice: String, type: String?) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf<String, Any>().apply {
            putAll(linkedMapOf<String, Any>("permission" to choice))
            if (type != null) {
                putAll(linkedMapOf<String, Any>("source" to type))
            }
        }
        sendEvent(AnalyticsEvent.USER_DECLINED_PERMISSION, properties)
    }

    /**
     * Arguments are reused under invite keys: subject fills both inviteFlow and source, campaignId
     * goes to inviteSource, and actionId goes to both inviteMedium and activityType. A null
     * subject or campaignId is sent as a null entry.
     */
    override fun trackConversion(
        rating: Int?,
        inviteType: String,
        subject: String?,
        campaignId: String?,
        actionId: String?
    ) {
        val properties: LinkedHashMap<String, Any?> = linkedMapOf<String, Any?>().apply {
            put("inviteType", inviteType)
            put("inviteFlow", subject)
            put("source", subject)
            put("inviteSource", campaignId)
            if (actionId != null) {
                put("inviteMedium", actionId)
                put("activityType", actionId)
            }
            if (rating != null) {
                put("inviteLeaksCount", rating)
            }
        }
        sendEvent(AnalyticsEvent.USER_TAPPED_SEND_INVITE_LINK, properties)
    }

    /**
     * Null flow, source and medium are kept as null entries. Only inviteLeaksCount is left out
     * when null, and inviteFlow and inviteMedium are each sent twice under two keys.
     */
    override fun trackInviteSent(
        inviteLeaksCount: Int?,
        inviteType: String,
        inviteFlow: String?,
        inviteSource: String?,
        inviteMedium: String?
    ) {
        val properties: LinkedHashMap<String, Any?> = linkedMapOf<String, Any?>().apply {
            put("inviteType", inviteType)
            put("inviteFlow", inviteFlow)
            put("source", inviteFlow)
            put("inviteSource", inviteSource)
            put("inviteMedium", inviteMedium)
            put("activityType", inviteMedium)
            if (inviteLeaksCount != null) {
                put("inviteLeaksCount", inviteLeaksCount)
            }
        }
        sendEvent(AnalyticsEvent.USER_SENT_INVITE, properties)
    }

    /**
     * Sends the same value as both source and inviteFlow.
     */
    override fun trackMessage(inviteFrom: String) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf<String, Any>().apply {
            putAll(linkedMapOf<String, Any>("source" to inviteFrom))
            putAll(linkedMapOf<String, Any>("inviteFlow" to inviteFrom))
        }
        sendEvent(AnalyticsEvent.APP_PRESENTED_INVITE_SCREEN, properties)
    }

    override fun trackSubmit(goal: String) {
        val properties: LinkedHashMap<String, Any> =
            linkedMapOf(
                "goal" to goal,
                "source" to "home"
            )
        sendEvent(AnalyticsEvent.USER_TAPPED_GOAL, properties)
    }

    /**
     * The stored value is a JSON object whose "count" is read. Missing prefs parse as "{}", and
     * bad JSON gives an empty map, so both report 0. Moshi reads JSON numbers as Double, which is
     * why Number.toLong is used: {"count":12} gives 12.
     */
    private suspend fun getLast30DaysSessionCount(): Long {
        val countString = sharedPreferences.getString(
            "com.dorlalin.extra.analytics.last30DaysSessionCount",
            "{}"
        )

        val dataStoreArray = withContext(Dispatchers.IO) {
            try {
                val json = moshi.adapter(Map::class.java).fromJson(countString)
                json?.toMap() ?: mapOf()
            } catch (e: Exception) {
                mapOf<Any?, Any?>()
            }
        }

        return (dataStoreArray["count"] as? Number)?.toLong() ?: 0L
    }

    /**
     * Same parsing and fallbacks as getLast30DaysSessionCount, on the active-days key.
     */
    private suspend fun getLast30DaysActiveCount(): Long {
        val countString = sharedPreferences.getString(
            "com.dorlalin.extra.analytics.last30DaysActiveDaysCount",
            "{}"
        )

        val dataStoreArray = withContext(Dispatchers.IO) {
            try {
                val json = moshi.adapter(Map::class.java).fromJson(countString)
                json?.toMap() ?: mapOf()
            } catch (e: Exception) {
                mapOf<Any?, Any?>()
            }
        }
        return (dataStoreArray["count"] as? Number)?.toLong() ?: 0L
    }

    override fun trackIndexed(rating: Int, source: String) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "source" to source,
            "rating" to rating
        )
        sendEvent(AnalyticsEvent.USER_SUBMITTED_RATING, properties)
    }

    override fun trackLink(screen: String) {
        val properties: LinkedHashMap<String, Any> =
            linkedMapOf("screen" to screen)
        sendEvent(AnalyticsEvent.APP_PROMPTED_WEBAUTH, properties)
    }

    /**
     * A null authType is sent as an explicit null.
     */
    override fun trackWebAuthFailed(authType: String?) {
        val properties: LinkedHashMap<String, Any?> =
            linkedMapOf("authType" to authType)
        sendEvent(AnalyticsEvent.USER_FAILED_WEBAUTH, properties)
    }

    /**
     * emailConnected is added only when known, so a null leaves the key out rather than sending
     * false.
     */
    override fun trackWebAuthCompleted(authType: String?, emailConnected: Boolean?) {
        val properties: LinkedHashMap<String, Any?> =
            linkedMapOf("authType" to authType)
        if (emailConnected != null) {
            properties["emailConnected"] = emailConnected
        }
        sendEvent(AnalyticsEvent.USER_COMPLETED_WEBAUTH, properties)
    }

    /**
     * Sends a fixed screen and source for removing a phone number.
     */
    override fun clear() {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "screen" to "RoboCall:ManagePhoneNumbers",
            "source" to "managePhoneNumbers"
        )
        sendEvent(AnalyticsEvent.USER_DELETED_PHONE_NUMBER, properties)
    }

    /**
     * The flag decides the event: true sends USER_DISCONNECTED_SERVICE and false sends
     * APP_DISCONNECTED_SERVICE. The flag is also sent as a property, and "error" only when given.
     */
    override fun trackToggle(
        serviceType: ServiceType,
        errorType: String?,
        intentional: Boolean
    ) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf<String, Any>(
            "service" to AnalyticsKeys.serviceName(serviceType)
        ).apply {
            if (errorType != null) {
                putAll(linkedMapOf<String, Any>("error" to errorType))
            }
            put("intentional", intentional)
        }

        when (intentional) {
            true -> sendEvent(
                AnalyticsEvent.USER_DISCONNECTED_SERVICE,
                properties
            )

            else -> sendEvent(AnalyticsEvent.APP_DISCONNECTED_SERVICE, properties)
        }
    }

    /**
     * No snapshot service list, because includeConnectedServices is false.
     */
    override fun trackConnectedServiceView(
        serviceType: ServiceType,
        fromView: ConnectedServiceFromView
    ) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "service" to AnalyticsKeys.serviceName(serviceType),
            "fromView" to fromView.type
        )
        sendEvent(AnalyticsEvent.USER_CLOSED_WEBVIEW, properties, false)
    }

    override fun trackConnectedService(
        serviceType: ServiceType,
        fromView: ConnectedServiceFromView
    ) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "service" to AnalyticsKeys.serviceName(serviceType),
            "fromView" to fromView.type
        )
        sendEvent(AnalyticsEvent.USER_STARTED_REFRESH_BACKUP_CODES, properties, false)
    }

    /**
     * The single-key service events below differ only in the event they send.
     */
    override fun trackServiceClose(serviceType: ServiceType) {
        val properties: LinkedHashMap<String, Any> =
            linkedMapOf("service" to AnalyticsKeys.serviceName(serviceType))
        sendEvent(AnalyticsEvent.USER_TAP_LOGIN, properties)
    }

    override fun trackServiceCheck(serviceType: ServiceType) {
        val properties: LinkedHashMap<String, Any> =
            linkedMapOf("service" to AnalyticsKeys.serviceName(serviceType))
        sendEvent(AnalyticsEvent.APP_SUGGESTED_SAVE_CREDENTIALS, properties)
    }

    override fun trackService(serviceType: ServiceType) {
        val properties: LinkedHashMap<String, Any> =
            linkedMapOf("service" to AnalyticsKeys.serviceName(serviceType))
        sendEvent(AnalyticsEvent.USER_ACCEPTED_SAVE_CREDENTIALS, properties)
    }

    override fun trackServiceView(serviceType: ServiceType) {
        val properties: LinkedHashMap<String, Any> =
            linkedMapOf("service" to AnalyticsKeys.serviceName(serviceType))
        sendEvent(AnalyticsEvent.USER_DECLINED_SAVE_CREDENTIALS, properties)
    }

    override fun trackScanClosed(serviceType: ServiceType) {
        val properties: LinkedHashMap<String, Any> =
            linkedMapOf("service" to AnalyticsKeys.serviceName(serviceType))
        sendEvent(AnalyticsEvent.USER_CLOSED_SCAN, properties)
    }

    /**
     * The error text is lowercased before sending.
     */
    override fun trackServiceEvent(serviceType: ServiceType, webViewError: String) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "error" to webViewError.lowercase(),
            "service" to AnalyticsKeys.serviceName(serviceType)
        )
        sendEvent(AnalyticsEvent.WEBVIEW_THROW_ERROR, properties)
    }

    override fun trackServiceEnd(serviceType: ServiceType) {
        val properties: LinkedHashMap<String, Any> =
            linkedMapOf("service" to AnalyticsKeys.serviceName(serviceType))
        sendEvent(AnalyticsEvent.USER_DISPLAYED_BACKUP_CODES, properties)
    }

    override fun trackServiceStop(serviceType: ServiceType) {
        val properties: LinkedHashMap<String, Any> =
            linkedMapOf("service" to AnalyticsKeys.serviceName(serviceType))
        sendEvent(AnalyticsEvent.USER_COPY_2FA_CODE, properties)
    }

    override fun trackServiceOperation(
        serviceType: ServiceType,
        serviceOperation: ServiceOperation,
        value: String?
    ) {
        applicationCoroutineScope.launch {
            if (value != null) {
                checkEmailFormat(value)
            }
        }
    }

    /**
     * "service" is always the fixed "universal".
     */
    override fun trackTwoFactorConnected(addedWith: String, source: String) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "service" to "universal",
            "addedWith" to addedWith,
            "source" to source
        )
        sendEvent(AnalyticsEvent.USER_CONNECTED_2FA, properties)
    }

    /**
     * The same once-per-stored-address rule as trackProgress, with emailType and a fixed service
     * added. A null emailType is kept as a null entry, and goal is added only when given.
     */
    override fun logTriple(email: String, emailType: String?, goal: String?) {
        if (!isEmail(email)) {
            return
        }

        val sharedPrefs = Crypto.getEncryptedSharedPreferences(context, "ss_prefs_v2")
        val migratedVersion = sharedPrefs.getString("last_migrated_version_key", "") as String
        if (migratedVersion != "_v2") {
            try {
                PreferencesMigrator.migratePreferences("ss_prefs_v2", sharedPrefs, context, true)
            } catch (e: Exception) {
            }
        }
        val saveEmail =
            sharedPrefs.getString("userConnectedEmailKey", null).orEmpty()
        // Do not duplicate tracking on email login
        if (isEmail(saveEmail)) {
            return
        }

        val properties: LinkedHashMap<String, Any?> = linkedMapOf<String, Any?>(
            "userID" to Crypto.hashEmail(email),
            "emailSha256" to Crypto.hashNormalizedEmail(email, context.resources.configuration.locale()),
            "emailType" to emailType,
            "service" to "ixrolix"
        ).apply {
            goal?.let { put("goal", it) }
        }
        sendEvent(AnalyticsEvent.USER_CONNECTED_EMAIL, properties)

        sharedPrefs.edit().putString("userConnectedEmailKey", email).apply()
    }

    /**
     * Sends fixed email type, goal and source values.
     */
    override fun trackPurchase() {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "emailType" to "workEmail",
            "goal" to "myTeam",
            "source" to "onboarding"
        )
        sendEvent(AnalyticsEvent.USER_VALIDATED_EMAIL, properties)
    }

    override fun trackDone() {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "fromView" to "home"
        )
        sendEvent(AnalyticsEvent.APP_PROMPTED_GOOGLE_DRIVE_CONNECT, properties)
    }

    /**
     * goal is fixed, and source is added only when origin is non-null.
     */
    override fun trackCancel(origin: String?) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf<String, Any>(
            "goal" to "myTeam"
        ).apply {
            if (origin != null) {
                putAll(linkedMapOf<String, Any>("source" to origin))
            }
        }
        sendEvent(AnalyticsEvent.USER_DECLINED_EMAIL_VERIFICATION, properties)
    }

    override fun trackOpen(supportType: String) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "supportType" to supportType
        )
        sendEvent(AnalyticsEvent.USER_CONTACT_SUPPORT_AUTO_HELP, properties)
    }

    /**
     * Builds the same optional conversation keys as trackDetails, for a different event.
     */
    override fun trackQuad(conversationId: String, subject: String?, campaignId: String?, actionId: String?) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf<String, Any>(
            "conversationID" to conversationId
        ).apply {
            subject?.let { putAll(linkedMapOf<String, Any>("conversationSubject" to it)) }
            campaignId?.let { putAll(linkedMapOf<String, Any>("customerIOCampaignId" to it)) }
            actionId?.let { putAll(linkedMapOf<String, Any>("customerIOActionId" to it)) }
        }
        sendEvent(AnalyticsEvent.USER_OPENED_CONVERSATION, properties)
    }

    override fun logBackupCodesRefreshed(serviceType: ServiceType, fromView: ConnectedServiceFromView) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "service" to AnalyticsKeys.serviceName(serviceType),
            "fromView" to fromView.type
        )
        sendEvent(AnalyticsEvent.APP_REFRESHED_BACKUP_CODES, properties, false)
    }

    /**
     * screen is required. source and copyKey are each added only when non-null.
     */
    override fun logEvent(screen: String, clickSource: String?, copyKey: String?) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf<String, Any>(
            "screen" to screen
        ).apply {
            clickSource?.let { putAll(linkedMapOf<String, Any>("source" to it)) }
            copyKey?.let { putAll(linkedMapOf<String, Any>("copyKey" to it)) }
        }
        sendEvent(AnalyticsEvent.USER_SAW_SCREEN, properties)
    }

    override fun trackIdRestorationContactTapped() {
        val properties: LinkedHashMap<String, Any> = linkedMapOf()
        sendEvent(AnalyticsEvent.USER_TAPPED_ID_RESTORATION_CONTACT_BUTTON, properties)
    }

    override fun trackNotice(source: String) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf("source" to source)
        sendEvent(AnalyticsEvent.APP_PROMPTED_RATE, properties)
    }

    override fun trackProtected() {
        val properties: LinkedHashMap<String, Any> = linkedMapOf()
        sendEvent(AnalyticsEvent.USER_ENABLED_BACKGROUND_PROTECT, properties)
    }

    override fun trackRequest() {
        val properties: LinkedHashMap<String, Any> =
            linkedMapOf("fromView" to "dialog_home")
        sendEvent(AnalyticsEvent.USER_ACCEPTED_GOOGLE_DRIVE_CONNECT, properties)
    }

    override fun trackCount() {
        val properties: LinkedHashMap<String, Any> = linkedMapOf()
        sendEvent(AnalyticsEvent.APP_UPLOADED_GOOGLE_DRIVE_DATA, properties)
    }

    override fun trackCountTwo() {
        val properties: LinkedHashMap<String, Any> = linkedMapOf()
        sendEvent(AnalyticsEvent.APP_DOWNLOADED_GOOGLE_DRIVE_DATA, properties)
    }

    override fun trackCountThree() {
        sendEvent(AnalyticsEvent.USER_PROMPTED_TWITTER)
    }

    override fun trackStoredServices(availableOnGoogleStreetView: Boolean) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf(
            "source" to "googleStreetViewBlur",
            "availableOnGoogleStreetView" to availableOnGoogleStreetView
        )
        sendEvent(AnalyticsEvent.USER_VERIFIED_ADDRESS, properties)
    }

    override fun trackStoredAccounts() {
        val properties: LinkedHashMap<String, Any> = linkedMapOf("source" to "googleStreetViewBlur")
        sendEvent(AnalyticsEvent.USER_DISCONNECTED_ADDRESS, properties)
    }

    override fun trackAddressConnected() {
        val properties: LinkedHashMap<String, Any> = linkedMapOf("source" to "googleStreetViewBlur")
        sendEvent(AnalyticsEvent.USER_CONNECTED_ADDRESS, properties)
    }

    override fun trackFailedAccess(error: String) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf()
        sendEvent(AnalyticsEvent.APP_FAILED_GOOGLE_DRIVE_DATA_DOWNLOAD, properties)
    }

    override fun trackRejectedAccess() {
        sendEvent(AnalyticsEvent.USER_REJECTED_WEBAUTH)
    }

    override fun trackInvitation() {
        val properties: LinkedHashMap<String, Any> =
            linkedMapOf("source" to "homeEnableMonitoring")
        sendEvent(AnalyticsEvent.USER_DECLINED_PUSH_PERMISSION, properties)
    }

    override fun trackTwo() {
        val properties: LinkedHashMap<String, Any> = linkedMapOf()
        sendEvent(AnalyticsEvent.USER_ACCEPTED_EMAIL_PERMISSION, properties)
    }

    override fun reset() {
        sendEvent(AnalyticsEvent.USER_TAPPED_RATE)
    }

    override fun trackRatePrompted() {
        sendEvent(AnalyticsEvent.USER_PROMPTED_RATE)
    }

    override fun trackBatteryOptimizationsDisabled() {
        val properties: LinkedHashMap<String, Any> = linkedMapOf()
        sendEvent(AnalyticsEvent.USER_DISABLED_BATTERY_OPTIMIZATIONS, properties)
    }

    override fun trackSupportAndFeedbackTapped(isFaq: Boolean) {
        val properties: LinkedHashMap<String, Any> =
            linkedMapOf("selection" to if (isFaq) "FAQ" else "Email")
        sendEvent(AnalyticsEvent.USER_TAPPED_SUPPORT_AND_FEEDBACK, properties)
    }

    override fun onInit() {
        val properties: LinkedHashMap<String, Any> = linkedMapOf()
        sendEvent(AnalyticsEvent.APP_CONNECTED_GOOGLE_DRIVE, properties)
    }

    override fun onLoad() {
        val properties: LinkedHashMap<String, Any> = linkedMapOf()
        sendEvent(AnalyticsEvent.USER_TAPPED_SEARCH, properties)
    }

    override fun onEnter() {
        sendEvent(AnalyticsEvent.USER_FOLLOWED_JUMBO)
    }

    override fun onRead() {
        sendEvent(AnalyticsEvent.USER_TAPPED_CONCIERGE)
    }

    override fun onHide() {
        val properties: LinkedHashMap<String, Any> = linkedMapOf()
        sendEvent(AnalyticsEvent.USER_COMPLETED_ONBOARDING, properties)
    }

    override fun onBack() {
        val properties: LinkedHashMap<String, Any> = linkedMapOf()
        sendEvent(AnalyticsEvent.USER_DECLINED_GOOGLE_DRIVE_CONNECT, properties)
    }

    override fun onAppClose() {
        val properties: LinkedHashMap<String, Any> =
            linkedMapOf("review" to "Weekly Report")

        sendEvent(AnalyticsEvent.APP_PROMPTED_REVIEW, properties)
    }

    /**
     * Setting the level stores it and then sends APP_CALCULATED_SCORE with a fixed version "1".
     * Assigning the same value again sends another event.
     */
    override var level: Int = 0
        set(score) {
        field = score
        val properties: LinkedHashMap<String, Any> =
            linkedMapOf("score" to score, "version" to "1")
        sendEvent(AnalyticsEvent.APP_CALCULATED_SCORE, properties)
    }

    /**
     * Both values may be null and are then sent as null entries.
     */
    override fun setUserProperty(addedWith: String?, source: String?) {
        val properties: LinkedHashMap<String, Any?> = linkedMapOf(
            "addedWith" to addedWith,
            "source" to source
        )
        sendEvent(AnalyticsEvent.USER_ADDED_UNIVERSAL_2FA, properties)
    }

    /**
     * Writes the sharing flag first. On disable it queues an urgent USER_DISABLED_ANALYTICS event,
     * whose snapshot reads the flag already set to false. Enabling sends nothing.
     */
    override fun setDebug(enabled: Boolean) {
        putPreference(
            sharedPreferences,
            "com.dorlalin.extra.analytics.isSharing",
            enabled
        )
        if (!enabled) {
            sendEvent(AnalyticsEvent.USER_DISABLED_ANALYTICS, linkedMapOf<String, Any>(), isUrgent = true)
        }
    }

    /**
     * apply() writes to disk in the background but updates the in-memory prefs at once.
     */
    private fun putPreference(prefs: SharedPreferences, key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    /**
     * Each assignment stores the value and sends USER_VERIFIED_ADDRESS through
     * trackStoredServices, with the flag as availableOnGoogleStreetView.
     */
    override var isEnabled: Boolean = false
        set(availableOnGoogleStreetView) {
            field = availableOnGoogleStreetView
            trackStoredServices(availableOnGoogleStreetView)
        }

    override fun logScreen(screenName: String) = logEvent(screenName, null, null)

    override fun trackScreen(screenName: String) = logEvent(screenName, null, null)

    /**
     * Forwards to trackError, so this sends APP_PROMPTED_PERMISSION.
     */
    override fun logButtonTapped(permission: String, source: String?) = trackError(permission, source)

    /**
     * The tracking id becomes the scanUUID and is upper-cased there.
     */
    override fun logCount(count: Int, trackingId: String) = trackPostListRead(count, trackingId)

    override fun logFeatureOpened(inviteType: String) {
        sendEvent(AnalyticsEvent.USER_INVITED_FAMILY_MEMBER, linkedMapOf<String, Any>("inviteType" to inviteType))
    }

    /**
     * Sends APP_PRESENTED_INVITE_SCREEN through trackReferralScreenViewed.
     */
    override fun logScreenAction(inviteType: String, source: String?) = trackReferralScreenViewed(inviteType, source)

    /**
     * Always sends without a leaks count, so that key never appears for this call.
     */
    override fun logFunnelStep(inviteType: String, inviteFlow: String?, inviteSource: String?, inviteMedium: String?) =
        trackInviteSent(null, inviteType, inviteFlow, inviteSource, inviteMedium)

    override fun trackReferralInviteShared(
        inviteLeaksCount: Int?,
        inviteType: String,
        inviteFlow: String?,
        inviteSource: String?,
        inviteMedium: String?
    ) = trackInviteSent(inviteLeaksCount, inviteType, inviteFlow, inviteSource, inviteMedium)

    /**
     * "source" is added only when non-null. This shares the event used by trackMessage and
     * trackConversionWithDefaults.
     */
    override fun trackReferralScreenViewed(inviteType: String, source: String?) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf("inviteType" to inviteType)
        source?.let { properties["source"] = it }
        sendEvent(AnalyticsEvent.APP_PRESENTED_INVITE_SCREEN, properties)
    }

    /**
     * inviteFlow is added only when non-null, and no source is sent.
     */
    override fun trackConversionWithDefaults(inviteType: String, inviteFlow: String?) {
        val properties: LinkedHashMap<String, Any> = linkedMapOf("inviteType" to inviteType)
        inviteFlow?.let { properties["inviteFlow"] = it }
        sendEvent(AnalyticsEvent.APP_PRESENTED_INVITE_SCREEN, properties)
    }

    override fun trackViewWithIndex(referralCodeType: String, source: String?) =
        trackReferralScreenViewed(referralCodeType, source)

    /**
     * The arguments are reused: the action string is normalized as the service, shownResults
     * becomes numberOfConnectedAccounts, and clickedIndex becomes the source.
     */
    override fun trackViewWithIndex(
        trackingAction: String,
        connectedServiceFromView: ConnectedServiceFromView,
        shownResults: Int,
        clickedIndex: String?
    ) = trackServiceConnected(trackingAction, connectedServiceFromView, shownResults, clickedIndex)

    override fun trackServiceConnectFlowEnd(
        serviceType: String,
        fromView: ConnectedServiceFromView,
        numberOfConnectedAccounts: Int,
        source: String?
    ) = trackServiceConnected(serviceType, fromView, numberOfConnectedAccounts, source)

    /**
     * Sends USER_STARTED_REFRESH_BACKUP_CODES through trackConnectedService.
     */
    override fun trackConnectedServiceRefresh(serviceType: ServiceType, fromView: ConnectedServiceFromView) =
        trackConnectedService(serviceType, fromView)

    /**
     * Sends APP_REFRESHED_BACKUP_CODES.
     */
    override fun trackVaultConnection(serviceType: ServiceType, fromView: ConnectedServiceFromView) =
        logBackupCodesRefreshed(serviceType, fromView)

    override fun trackActivitySetting(serviceType: ServiceType, setting: SettingName, analyticSource: String) =
        trackSettingValue(serviceType, setting, analyticSource)

    override fun trackOperation(serviceType: ServiceType, serviceOperation: ServiceOperation, value: String?) =
        trackServiceOperation(serviceType, serviceOperation, value)

    /**
     * Like trackTwoFactorConnected, but it accepts nulls and sends them as explicit null entries.
     */
    override fun trackPairThree(addedWith: String?, source: String?) {
        sendEvent(AnalyticsEvent.USER_CONNECTED_2FA, linkedMapOf<String, Any?>("service" to "universal", "addedWith" to addedWith, "source" to source))
    }

    override fun trackPermissionGranted(permission: String, source: String?) = trackPair(permission, source)

    override fun trackPermissionDenied(permission: String, source: String?) = trackValuePair(permission, source)

    /**
     * Sends APP_CONNECTED_GOOGLE_DRIVE through onInit.
     */
    override fun trackGoogleDriveConnected() = onInit()

    /**
     * The source string ends up under "error" in trackImpression.
     */
    override fun trackGoogleDriveConnectionFailed(source: String) = trackImpression(source)

    /**
     * The name is sent as "service" as given, without normalization.
     */
    override fun trackNamedPair(name: String, source: String) {
        sendEvent(AnalyticsEvent.USER_INTERESTED_IN_SERVICE, linkedMapOf<String, Any>("service" to name, "source" to source))
    }

    override fun trackAction(concept: String) {
        sendEvent(AnalyticsEvent.APP_PRESENTED_CONCEPT, linkedMapOf<String, Any>("concept" to concept))
    }

    override fun trackSlow(concept: String) {
        sendEvent(AnalyticsEvent.USER_ACTIVATED_CONCEPT, linkedMapOf<String, Any>("concept" to concept))
    }

    /**
     * Sends USER_COMPLETED_BOOSTER.
     */
    override fun trackTap(boosterId: String) = trackBoosterCompleted(boosterId)

    /**
     * The service name is normalized through serviceName.
     */
    override fun trackServiceStart(serviceType: ServiceType) {
        sendEvent(AnalyticsEvent.APP_STARTED_SCAN, linkedMapOf<String, Any>("service" to AnalyticsKeys.serviceName(serviceType)))
    }

    override fun trackSupportSosClicked() = trackIdRestorationContactTapped()

    override fun onTwitterFollowed() = onEnter()

    override fun setFlag(authType: String?, emailConnected: Boolean?) = trackWebAuthCompleted(authType, emailConnected)

    override fun onCreate() = trackProtected()

    override fun onDestroy() = trackRatePrompted()

    /**
     * Sends USER_TAPPED_CONCIERGE through onRead.
     */
    override fun onPause() = onRead()

    override fun onStop() = trackAddressConnected()

    override fun start() = trackCount()

    override fun trackEvent(name: String, source: String) = trackNamedPair(name, source)

    override fun trackScreenView(screen: String, source: String?) = logEvent(screen, source)

    /**
     * Sends USER_ACCEPTED_PUSH_PERMISSION with no source.
     */
    override fun logNotificationsEnabled() = trackName(null)

    override fun trackPhoneNumberRemoved() = clear()

    /**
     * Same copy-then-write pattern as trackFailure, for the dataSources set sent with every event.
     */
    override fun setUserProperty(dataSource: String) {
        // Only stores the source and sends no event. Later events pick it up from the dataSources
        // user property.
        val dataSources = HashSet(sharedPreferences.getStringSet("dataSources", emptySet()))
        dataSources.add(dataSource)
        sharedPreferences.edit().putStringSet("dataSources", dataSources).apply()
    }

    override fun setUserProperty(validateIndex: Int?, question: String, replies: Array<String>) =
        trackList(validateIndex, question, replies)

    /**
     * Forwards the value to setUserProperty(dataSource), so it only updates the stored set.
     */
    override fun trackServiceCloseWithIndex(dataSource: String) = setUserProperty(dataSource)

    /**
     * Unlike trackBooster, this takes a plain string id and sends it unchanged.
     */
    override fun trackFeature(boosterId: String) {
        sendEvent(AnalyticsEvent.USER_SAW_BOOSTER, linkedMapOf<String, Any>("boosterId" to boosterId))
    }

    override fun trackSearchBarClicked() = onLoad()

    override fun onComplete() = trackInvitation()

    override fun trackGoal(goal: String) = trackShare(goal)

    override fun track(permission: String, source: String?) = trackPair(permission, source)

    override fun trackValue(permission: String, source: String?) = trackValuePair(permission, source)

    override fun trackAnalyticsPair(permission: String, source: String?) = trackPair(permission, source)

    override fun trackAnalyticsError(permission: String, source: String?) = trackError(permission, source)

    override fun trackAnalytics(permission: String, source: String?) = trackValuePair(permission, source)

    override fun trackPermissionRequested(permission: String, source: String?) = trackError(permission, source)

    override fun setOptIn(isFaq: Boolean) = trackSupportAndFeedbackTapped(isFaq)

    override fun setCrashReportingEnabled(enabled: Boolean) = setDebug(enabled)

    /**
     * Wrapping the reply in a one-element array makes trackList send it as a plain string, not a
     * list.
     */
    override fun trackList(validateIndex: Int?, question: String, reply: String) =
        trackList(validateIndex, question, arrayOf(reply))

    override fun logAnswers(validateIndex: Int?, question: String, replies: Array<String>) =
        trackList(validateIndex, question, replies)

    override fun logGoogleDriveConnectClicked(source: String) = trackFlow(source)

    override fun trackShareBackupCodes(serviceType: ServiceType) = trackServiceEnd(serviceType)

    override fun setAction(serviceType: ServiceType) = trackServiceStop(serviceType)

    override fun trackInviteView(type: String) = trackReferralScreenViewed(type, null)

    /**
     * Sent as a CTA tap with a fixed "home" source.
     */
    override fun trackCardClicked(card: String) = trackTapCta(card, "home")

    /**
     * Uses the same event as trackRecommendationSkip, but with card and source keys instead of a
     * threat.
     */
    override fun trackCardDismissed(card: String) {
        sendEvent(AnalyticsEvent.USER_TAPPED_IGNORE, linkedMapOf<String, Any>("card" to card, "source" to "home"))
    }

    override fun trackFieldPair(boosterId: String?, option: String) = trackField(boosterId, option)

    override fun logPageError(serviceType: ServiceType, message: String) = trackServiceEvent(serviceType, message)

    override fun trackWebAuthDialogCanceled() = trackRejectedAccess()

    /**
     * The intentional flag is true, so this sends USER_DISCONNECTED_SERVICE for the fixed TWITTER
     * type with no error key.
     */
    override fun trackTwitterDisconnect() = trackToggle(ServiceType.TWITTER, null, true)

    /**
     * Same event as trackNamedPair, but with a normalized service name and no source.
     */
    override fun trackServiceEnabled(serviceType: ServiceType) {
        sendEvent(AnalyticsEvent.USER_INTERESTED_IN_SERVICE, linkedMapOf<String, Any>("service" to AnalyticsKeys.serviceName(serviceType)))
    }

    override fun trackReferralInvite(
        inviteLeaksCount: Int?,
        inviteType: String,
        inviteFlow: String?,
        inviteSource: String?,
        inviteMedium: String?
    ) = trackInviteSent(inviteLeaksCount, inviteType, inviteFlow, inviteSource, inviteMedium)

    override fun sendReferralInviteEvent(
        inviteLeaksCount: Int?,
        inviteType: String,
        inviteFlow: String?,
        inviteSource: String?,
        inviteMedium: String?
    ) = trackInviteSent(inviteLeaksCount, inviteType, inviteFlow, inviteSource, inviteMedium)

    override fun logReferralInviteEvent(
        inviteLeaksCount: Int?,
        inviteType: String,
        inviteFlow: String?,
        inviteSource: String?,
        inviteMedium: String?
    ) = trackInviteSent(inviteLeaksCount, inviteType, inviteFlow, inviteSource, inviteMedium)

    /**
     * label goes to inviteSource, and action goes to both inviteMedium and activityType.
     */
    override fun trackPurchase(inviteLeaksCount: Int?, inviteType: String, inviteFlow: String?, label: String?, action: String?) =
        trackInviteSent(inviteLeaksCount, inviteType, inviteFlow, label, action)

    override fun trackFirstHomeScreenVisit() = onHide()

    override fun trackConnectedServiceOpened(serviceType: ServiceType, fromView: ConnectedServiceFromView) =
        trackConnectedServiceView(serviceType, fromView)

    /**
     * Sends USER_DISCONNECTED_ADDRESS through trackStoredAccounts.
     */
    override fun onLaunch() = trackStoredAccounts()

    /**
     * The recommendation is not used downstream. This sends USER_CONNECTED_SERVICE with the viewed
     * service left out of the list.
     */
    override fun trackArchiveView(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        fromView: ConnectedServiceFromView
    ) = trackRecommendationView(serviceType, recommendation, fromView)
}
