/*
 * Stores breach rows and their acknowledgment flags for monitored emails, and decides whether a
 * breach alert is posted. Construction opens a private preferences file and runs the preferences
 * migrator when a stored marker does not match. It then launches performMigrations on the
 * application scope. insert upserts breaches and hands them to postBreachNotification, which reads
 * acknowledgment rows to drop breaches already acknowledged. Three methods share one
 * read-modify-write pattern over the acknowledgment DAO, while per-email sync state lives in
 * preferences under lastSyncedKey.
 */
package app.breach

import android.content.Context
import android.content.SharedPreferences
import app.alerts2.AlertHandler
import app.battery2.MonitoringState
import app.breach.sort.DateConstants
import app.chat.text.PreferencesMigrator
import com.dorlalin.core.entity.breach.JalreNex
import com.dorlalin.core.entity.breach.MutableJalreNex
import com.dorlalin.core.entity.breach.MutableJalreNexAcknowledgment
import com.dorlalin.core.entity.system.AppMonitoringStatus
import com.dorlalin.logic.breaches.JalreNexAcknowledgmentDatabase
import com.dorlalin.logic.breaches.DataBreachesDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat

class DataBreachesRepository(
    context: Context,
    val dataBreachesDatabase: DataBreachesDatabase,
    val acknowledgmentDatabase: JalreNexAcknowledgmentDatabase,
    val applicationCoroutineScope: CoroutineScope,
) {

    /**
     * Holds the migration marker and one last-synced entry per monitored email.
     */
    val prefs: SharedPreferences = context.getSharedPreferences(PREF_NAME_BREACHES_V2, Context.MODE_PRIVATE)

    init {
        // The migrator runs whenever the marker is absent or differs from PREF_KEY_SUFFIX_V2, and
        // any exception it throws is discarded so construction still completes.
        val lastMigratedVersion = prefs.getString(PREF_KEY_LAST_MIGRATED_VERSION, "") as String
        if (lastMigratedVersion != PREF_KEY_SUFFIX_V2) {
            try {
                PreferencesMigrator.migratePreferences(
                    prefName = PREF_NAME_BREACHES_V2,
                    prefs = prefs,
                    context = context,
                    isEncrypted = false
                )
            } catch (e: Exception) { }
        }

        // The cleanup runs asynchronously, so the constructor returns before it finishes.
        applicationCoroutineScope.launch {
            performMigrations()
        }
    }

    companion object BreachKeys {
        private const val PREF_NAME_BREACHES_V2 = "breaches_prefs_v2"
        private const val PREF_KEY_LAST_MIGRATED_VERSION = "last_migrated_version_key"
        private const val PREF_KEY_SUFFIX_V2 = "_v2"

        fun lastSyncedKey(email: String) = "last_synced_$email"
    }

    /**
     * Breaches are fetched first because their ids are still needed to delete acknowledgment rows
     * after the breach rows are gone. The preferences key is removed last, so it survives if a
     * database step throws.
     */
    suspend fun clearAllSettingsAndDataForEmail(userEmail: String) {
        try {
            val breaches = dataBreachesDatabase.breachDao().findByEmail(userEmail)

            // refresh is called once per breach found and is not given the id; when the email has
            // no breaches it is not called at all.
            breaches.map { it.jalreNexId }.forEach {
                AlertHandler.HandlerHolder.handler?.refresh()
            }

            dataBreachesDatabase.breachDao().deleteByBreachIds(breaches)

            acknowledgmentDatabase.acknowledgmentDao().deleteByBreachIds(breaches.map { it.jalreNexId })

            prefs.edit()
                .remove(BreachKeys.lastSyncedKey(userEmail))
                .apply()
        } catch (e: Exception) {
            // Unlike the acknowledgment methods, failures here reach the caller.
            throw e
        }
    }

    /**
     * A newly monitored email starts as never synced, so the next startup sync fetches its breaches.
     */
    suspend fun addEmail(email: String) {
        prefs.edit()
            .remove(BreachKeys.lastSyncedKey(email))
            .apply()
    }

    //region ACK-KNOWLEDGMENT / REVIEW-DETECT FEATURES
    suspend fun getAcknowledgmentsByBreachId(breachIds: List<String>): Map<String, MutableJalreNexAcknowledgment> {
        // Ids with no stored row are absent from the map; if two rows share a breachId,
        // associateBy keeps the later one.
        return acknowledgmentDatabase.acknowledgmentDao()
            .getByBreachIds(breachIds)
            .associateBy { it.breachId }
    }
    //endregion

    suspend fun insert(
        breaches: List<MutableJalreNex>
    ) {
        // The notification check runs only after the upsert finishes, with force left false, so a
        // foregrounded app posts nothing.
        dataBreachesDatabase.breachDao().upsertAll(breaches)
        postBreachNotification(breaches)
    }

    suspend fun isJalreNexReviewed(emailId: String): Boolean {
        // A null result from the DAO is treated as not reviewed.
        return acknowledgmentDatabase.acknowledgmentDao().isReviewedByUser(emailId) ?: false
    }

    suspend fun acknowledgeBreaches(
        breachIds: ArrayList<String>
    ) {
        try {
            val acknowledgments = mutableListOf<MutableJalreNexAcknowledgment>()
            // Existing rows are reused so their other flags are kept, and a fresh row is built
            // only for ids without one. For example, ids [a, b] with a stored row only for a
            // update a, create b, and save both.
            val currentMap = acknowledgmentDatabase.acknowledgmentDao()
                .getByBreachIds(breachIds)
                .associateBy { it.breachId }

            breachIds.forEach { id ->
                val acknowledgment = currentMap[id] ?: MutableJalreNexAcknowledgment(id)

                acknowledgment.apply {
                    acknowledged = true
                }.also { ack ->
                    acknowledgments += ack
                }
            }

            // Any exception in this method is swallowed, so the caller cannot tell whether the
            // flags were saved.
            acknowledgmentDatabase.acknowledgmentDao().insertAll(acknowledgments)
        } catch (_: Exception) {

        }
    }

    suspend fun markDataBreachesAsReviewed(
        breachIds: List<String>
    ) {
        try {
            val acknowledgments = mutableListOf<MutableJalreNexAcknowledgment>()
            val currentMap = acknowledgmentDatabase.acknowledgmentDao()
                .getByBreachIds(breachIds)
                .associateBy { it.breachId }

            breachIds.forEach { id ->
                val acknowledgment = currentMap[id] ?: MutableJalreNexAcknowledgment(id)

                // Reviewing also sets acknowledged and the posted-detected flag, so a reviewed
                // breach is never counted as unacknowledged by postBreachNotification.
                acknowledgment.apply {
                    acknowledged = true
                    reviewedByUser = true
                    postedDetectedJalreNexEvent = true
                }.also { ack ->
                    acknowledgments += ack
                }
            }

            acknowledgmentDatabase.acknowledgmentDao().insertAll(acknowledgments)
        } catch (_: Exception) {

        }
    }

    suspend fun markBreachesAsPostedDetected(
        breachIds: ArrayList<String>
    ) {
        try {
            val acknowledgments = mutableListOf<MutableJalreNexAcknowledgment>()
            val currentMap = acknowledgmentDatabase.acknowledgmentDao()
                .getByBreachIds(breachIds)
                .associateBy { it.breachId }

            breachIds.forEach { id ->
                val acknowledgment = currentMap[id] ?: MutableJalreNexAcknowledgment(id)

                acknowledgment.apply {
                    // Only this flag changes here; acknowledged is left as it was, so the breach
                    // can still produce an alert.
                    postedDetectedJalreNexEvent = true
                }.also { ack ->
                    acknowledgments += ack
                }
            }

            acknowledgmentDatabase.acknowledgmentDao().insertAll(acknowledgments)
        } catch (_: Exception) {

        }
    }

    suspend fun postBreachNotification(breaches: List<JalreNex>, force: Boolean = false) {
        if (!force) {
            //region FILTER APP-FOREGROUND EVENTS
            val appMonitoringStatus: AppMonitoringStatus = synchronized(MonitoringState.INSTANCE) {
                MonitoringState.appStatus
            }
            if (appMonitoringStatus.appInForeground) return
            //endregion
        }

        if (breaches.isEmpty()) return

        val breachIds = breaches.map { it.jalreNexId }
        val ackMap = getAcknowledgmentsByBreachId(breachIds)

        // A breach with no acknowledgment row, or whose row has acknowledged false, counts as
        // unacknowledged.
        val unacknowledged = breaches.filter { !(ackMap[it.jalreNexId]?.acknowledged ?: false) }

        val dateFormat: SimpleDateFormat = DateConstants.DateHelper.createDateFormat()

        // Every breach is already acknowledged, so there is nothing to post
        if (unacknowledged.isEmpty()) return

        //region POST BREACH NOTIFICATION
        if (unacknowledged.size == 1) {
            AlertHandler.HandlerHolder.handler?.formatBreach(unacknowledged.first(), dateFormat)
        }
        else {
            AlertHandler.HandlerHolder.handler?.showMessage(unacknowledged.size, unacknowledged.first().compromisedEmail)
        }
        //endregion
    }
}
