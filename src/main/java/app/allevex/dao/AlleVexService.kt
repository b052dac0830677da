/*
 * Tracks nearby Wi-Fi access points: it requests scans, stores each result in a Room database and
 * posts it as an AlleVexResultsEvent. The constructor sets up four things in order:
 * SharedPreferences (migrated when their layout marker differs), the system Wi-Fi and connectivity
 * services, the database, and a scan receiver plus a default-network callback. startScan registers
 * the receiver, which removes itself on the next broadcast and hands off to storeScanResults.
 * Joined and review flags sit in preferences under keys built from SSID and BSSID. The query
 * methods combine stored scans with those flags to list or count networks.
 */
package app.allevex.dao

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.wifi.WifiManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.room.Room
import app.analytics2.AnalyticsTracker
import app.chat.text.PreferencesMigrator
import app.di3.ServiceManager
import app.event.EventsObservable
import app.events2.AlleVexResultsEvent
import app.injection.ConsentStore
import app.report.WeeklyBriefingScanCountRepo
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.report.TimeFrame
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.service.ServiceConnectionState
import com.dorlalin.core.entity.allevex.WifiAccessPoint
import com.dorlalin.core.entity.allevex.AlleVexScanResult
import com.dorlalin.core.entity.allevex.AlleVexData
import com.dorlalin.core.service.ServiceType
import com.dorlalin.logic.allevex.AlleVexDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import java.util.UUID

class AlleVexService(
    val context: Context,
    val analyticsManager: AnalyticsTracker,
    val serviceManager: ServiceManager,
    val flagger: ConsentStore,
    private val weeklyBriefingScanCountRepo: WeeklyBriefingScanCountRepo,
    val applicationCoroutineScope: CoroutineScope,
) {

    companion object AlleVexUtils {
        // Marker of the current preferences layout, as stored under "last_migrated_version_key".
        const val VERSION = "_v2"

        /**
         * True only when all four location and Wi-Fi permissions are granted; a single missing one
         * makes it false.
         */
        fun hasLocationPermissions(context: Context): Boolean {
            val permissions = listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE
            )
            return permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
        }

        /**
         * Key shared by the join flags and deduplication. SSID "Cafe" with BSSID "aa:bb" gives
         * "Cafe_aa:bb", so one name served by two routers yields two keys.
         */
        fun accessPointKey(ap: WifiAccessPoint): String {
            return "${ap.SSID}_${ap.BSSID}"
        }

        // Logging is a no-op.
        fun log(msg: String) {
        }
    }

    internal val prefs: SharedPreferences
    /**
     * Null when the device offers no Wi-Fi service; every method that needs it then returns false,
     * null or an empty list.
     */
    private val wifiManager: WifiManager?
    val connectivityManager: ConnectivityManager?
    internal val database: AlleVexDatabase
    /**
     * Registered by startScan and unregistered by its own onReceive, so each registration covers
     * one scan-results broadcast.
     */
    private val wifiScanReceiver: BroadcastReceiver

    init {
        val prefs = context.getSharedPreferences("wifi_protect_prefs_v2", Context.MODE_PRIVATE)
        val lastMigratedVersion = prefs.getString("last_migrated_version_key", "") as String
        // The literal matches VERSION. Any other stored marker, including the empty default,
        // triggers a migration. A migration failure is swallowed, so construction goes on with the
        // preferences as they are.
        if (lastMigratedVersion != "_v2") {
            try {
                PreferencesMigrator.migratePreferences("wifi_protect_prefs_v2", prefs, context, false)
            } catch (e: Exception) {
            }
        }
        this.prefs = prefs

        this.wifiManager = context.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        this.connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        // Scan results persist in the "allevex.db" file; all reads and writes go through its dao.
        this.database = Room.databaseBuilder(context, AlleVexDatabase::class.java, "allevex.db").build()

        this.wifiScanReceiver = object : BroadcastReceiver() {
            override fun onReceive(context2: Context, intent: Intent) {
                try {
                    // Removing itself first makes the receiver one-shot per startScan. The catch
                    // covers the case where it was already unregistered.
                    context.unregisterReceiver(wifiScanReceiver)
                } catch (e: Exception) {
                }
                val updated = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)
                log("AlleVex broadcast received. Success: $updated")
                // Only a broadcast reporting fresh results is stored. Storing runs on the
                // application scope because onReceive cannot suspend.
                if (updated) applicationCoroutineScope.launch { storeScanResults() }
            }
        }

        // Registered below, so joining or losing Wi-Fi is noticed while the app runs.
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                val perms = listOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.CHANGE_WIFI_STATE
                ).filter {
                    // The filter keeps only missing permissions, so an empty array means
                    // everything is granted.
                    ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
                }.toTypedArray<String>()
                // With every permission granted, the network just joined is scanned and stored.
                if (perms.isEmpty()) startScan()
            }

            override fun onLost(network: Network) {
                // On losing the default network, the pending review is cleared. An empty result
                // with a fresh id and the current time is then posted, so listeners show no access
                // points.
                setUnreviewedSollaLio(null)
                EventsObservable.post(
                    AlleVexResultsEvent(
                        AlleVexScanResult(
                            UUID.randomUUID().toString(),
                            Calendar.getInstance().timeInMillis, emptyList()
                        )
                    )
                )
            }
        }
        // Without a ConnectivityManager no callback is registered, and network changes trigger
        // nothing.
        connectivityManager?.registerDefaultNetworkCallback(networkCallback)
    }

    /**
     * Asks Wi-Fi for a scan; the receiver, registered for this one broadcast, stores its results.
     */
    fun startScan(): Boolean {
        // The receiver is registered before the scan request so the broadcast cannot arrive
        // unheard. It stays registered until some broadcast arrives, even if the request returns
        // false.
        val wifiManager = wifiManager ?: return false
        ContextCompat.registerReceiver(
            context, wifiScanReceiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION),
            ContextCompat.RECEIVER_EXPORTED
        )
        return wifiManager.startScan()
    }

    /**
     * Stores the access points of the last scan. A secure network the device is on counts as
     * joined; an unsecure one waits for the user's review, which marks it joined.
     */
    suspend fun storeScanResults(): AlleVexScanResult {
        // Entries with a blank SSID or BSSID are dropped before conversion, so hidden networks are
        // never stored.
        val accessPoints = (wifiManager?.scanResults ?: emptyList())
            .filter { !it.SSID.isNullOrBlank() && !it.BSSID.isNullOrBlank() }
            .map { WifiAccessPoint.toWifiAccessPoint(it) }
        val result = AlleVexScanResult(UUID.randomUUID().toString(), System.currentTimeMillis(), accessPoints)
        // The insert runs on the IO dispatcher; the weekly scan count is raised only after it
        // completes.
        withContext(Dispatchers.IO) { database.dao.insert(result) }
        weeklyBriefingScanCountRepo.incrementWifiScanCount()
        getConnectedAccessPoint()?.let { connected ->
            val key = AlleVexUtils.accessPointKey(connected)
            // If the connected network is among this result's unsecure access points, its SSID is
            // saved for review and the scan time is kept as "lastUsedTimestamp". Otherwise it is
            // flagged joined right away.
            if (result.unsecureAccessPoint.any { AlleVexUtils.accessPointKey(it) == key }) {
                prefs.edit().putLong("lastUsedTimestamp", result.timestamp).apply()
                setUnreviewedSollaLio(connected)
            } else {
                markJoined(connected)
            }
        }
        EventsObservable.post(AlleVexResultsEvent(result))
        return result
    }

    fun getConnectedAccessPoint(): WifiAccessPoint? {
        val wifiManager = wifiManager ?: return null
        return try {
            val info = wifiManager.connectionInfo ?: return null
            // The connection is matched against the latest scan list. With no matching entry, for
            // example before any scan, the result is null.
            val matchedScan = (wifiManager.scanResults ?: emptyList()).firstOrNull {
                // SSID must match case-sensitively, while BSSID is compared ignoring case.
                // WifiInfo quotes a UTF-8 SSID, which ScanResult does not.
                info.ssid.removeSurrounding("\"").equals(it.SSID, false) && info.bssid.equals(
                    it.BSSID,
                    true
                )
            } ?: return null
            if (!matchedScan.SSID.isBlank() && !matchedScan.BSSID.isBlank()) WifiAccessPoint.toWifiAccessPoint(
                matchedScan
            ) else null
        } catch (e: Exception) {
            // Any exception, such as a refused permission, ends in null rather than propagating.
            log("Error getting the wifi access point the device is connected too. error: " + e.message)
            null
        }
    }

    /**
     * Converts the dates to epoch milliseconds, merges every stored scan in that range and keeps
     * the first entry per key. It then keeps only networks flagged "_joined" or
     * "_unsecure_joined". Two scans that both list Cafe_aa:bb yield one entry.
     */
    suspend fun getAccessPointsBetween(start: Date, end: Date): List<WifiAccessPoint> {
        val startTimestamp = start.time
        val endTimestamp = end.time
        val allResults = database.dao.getResultsBetween(startTimestamp, endTimestamp)
        val allAps = allResults.flatMap { it.accessPoints }
        val uniqueAps = allAps.distinctBy { AlleVexUtils.accessPointKey(it) }
        return uniqueAps.filter { ap ->
            isJoined(ap) || prefs.getBoolean(AlleVexUtils.accessPointKey(ap) + "_unsecure_joined", false)
        }
    }

    suspend fun getLastScanResults() = withContext(Dispatchers.IO) {
        database.dao.getLatestResult()
    }

    suspend fun getLastScanTimestamp() = withContext(Dispatchers.IO) {
        database.dao.getLatestTimestamp()
    }

    /**
     * Returns 1 only when an unreviewed SSID is stored and no joined network from all stored
     * history (epoch 0 to now) has that SSID; otherwise 0. Matching is by SSID alone.
     */
    suspend fun getUnReviewedNetworkCount(): Int {
        val unreviewedSsid = getUnreviewedUnsecureSsid() ?: return 0
        val networks = getAccessPointsBetween(Date(0L), Date())
        return if (networks.any { it.SSID == unreviewedSsid }) 0 else 1
    }

    /**
     * The window runs from seven days before now to now, since timeFrame is fixed to WEEK.
     * Networks are deduplicated and counted with the same joined rules as getAccessPointsBetween.
     */
    suspend fun getWeeklyConnectedNetworkCount(): Int {
        val timeFrame = TimeFrame.WEEK
        val results = withContext(Dispatchers.IO) {
            val start = Calendar.getInstance()
            if (timeFrame == TimeFrame.WEEK) start.add(Calendar.DAY_OF_YEAR, -7)
            database.dao.getResultsBetween(start.timeInMillis, Calendar.getInstance().timeInMillis)
        }
        val uniqueAps = results.flatMap { it.accessPoints }.distinctBy { AlleVexUtils.accessPointKey(it) }
        return uniqueAps.count { ap ->
            isJoined(ap) || prefs.getBoolean(AlleVexUtils.accessPointKey(ap) + "_unsecure_joined", false)
        }
    }

    fun isJoined(ap: WifiAccessPoint): Boolean {
        val key = AlleVexUtils.accessPointKey(ap) + "_joined"
        return prefs.getBoolean(key, false)
    }

    fun markJoined(ap: WifiAccessPoint) {
        // The flag is written only when missing; apply persists it asynchronously.
        if (!isJoined(ap)) {
            prefs.edit()
                .putBoolean(AlleVexUtils.accessPointKey(ap) + "_joined", true)
                .apply()
        }
    }

    fun getUnreviewedUnsecureSsid(): String? {
        return prefs.getString("currentUnreviewedSollaLio", null)
    }

    fun hasBackgroundLocationPermission(): Boolean {
        // Before Android 10, background location is not a separate permission, so it counts as
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return true
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    // The device has Wi-Fi at all.
    fun isSupported(): Boolean = wifiManager != null

    // Wi-Fi is present and switched on.
    fun isAvailable(): Boolean = wifiManager?.isWifiEnabled == true

    // Every permission the scans need is granted, background location included.
    fun isReady(): Boolean = hasLocationPermissions(context) && hasBackgroundLocationPermission()

    suspend fun getServiceData(): AlleVexData = getAlleVexData()

    /**
     * Wi-Fi protection connects on the device, without a login: an unconnected service is added as
     * the personal account, a connected one is reopened as it is. Either way the flow end is tracked.
     */
    fun startOrReopenServiceConnectFlow(from: ConnectedServiceFromView) {
        if (!isAlleVexConnected()) {
            serviceManager.addConnectedAccount(ServiceType.WIFI_PROTECT, AccountType.PERSONAL)
        }
        analyticsManager.trackServiceConnectFlowEnd(ServiceType.WIFI_PROTECT.type, from, 1, null)
    }

    fun isAlleVexConnected(): Boolean {
        // Any state other than CONNECTED counts as not connected.
        return serviceManager.getConnectionState(ServiceType.WIFI_PROTECT) == ServiceConnectionState.CONNECTED
    }

    /**
     * Only the SSID is stored. Passing null stores null, which SharedPreferences treats as
     * removing the key, so getUnreviewedUnsecureSsid then returns null.
     */
    fun setUnreviewedSollaLio(ap: WifiAccessPoint?) {
        prefs.edit()
            .putString("currentUnreviewedSollaLio", ap?.SSID)
            .apply()
    }
}
