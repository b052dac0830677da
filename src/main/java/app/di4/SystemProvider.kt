/*
 * Supplies platform-level objects by id, all built from the application Context held in module.
 * These are preference stores, a coroutine scope, the biometric manager, a Room event database and
 * the keyguard service. get sends ids 0 and 3, and every id outside 0 to 5, to sharedPreferences.
 * That method picks the store using the same id. It runs PreferencesMigrator whenever the store's
 * last_migrated_version_key is not "_v2".
 */
package app.di4

import android.app.KeyguardManager
import android.content.Context
import android.content.SharedPreferences
import androidx.biometric.BiometricManager
import app.chat.text.PreferencesMigrator
import com.dorlalin.analytic.db.EventDatabase
import com.dorlalin.core.crypto.Crypto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import androidx.room.Room
/**
 * Provides the system-level dependency selected by [id].
 */
class SystemProvider(
    private val module: AppContextHolder,
    private val id: Int
) : javax.inject.Provider<Any> {

    // Each preferences file is migrated until it reports the "_v2" version
    fun sharedPreferences(): SharedPreferences = when (id) {
        0 -> {
            val context = module.appContext
            context.getSharedPreferences("alerts_prefs_v2", Context.MODE_PRIVATE).also {
                // A missing key returns the default, which is not "_v2", so a store that was never
                // marked goes through migration.
                val lastMigratedVersion = it.getString("last_migrated_version_key", "")

                if (lastMigratedVersion != "_v2") {
                    try {
                        // Exceptions from migration are swallowed: the store is still returned,
                        // and the version check runs again on the next call for this id.
                        PreferencesMigrator.migratePreferences("alerts_prefs_v2", it, context, false)
                    } catch (e: Exception) {
                    }
                }
            }
        }
        3 -> {
            val context = module.appContext
            // Unlike the other two stores, this one comes from Crypto's encrypted preferences, and
            // the migrator receives true as its last argument.
            val preferences = Crypto.getEncryptedSharedPreferences(context, "circle_prefs_v2")
            val lastMigratedVersion = preferences.getString("last_migrated_version_key", "")
            if (lastMigratedVersion != "_v2") {
                try {
                    PreferencesMigrator.migratePreferences("circle_prefs_v2", preferences, context, true)
                } catch (e: Exception) {
                }
            }
            preferences
        }
        else -> {
            val context = module.appContext
            context.getSharedPreferences("onboarding_risk_prefs_v2", Context.MODE_PRIVATE).also {
                val lastMigratedVersion = it.getString("last_migrated_version_key", "")

                if (lastMigratedVersion != "_v2") {
                    try {
                        PreferencesMigrator.migratePreferences("onboarding_risk_prefs_v2", it, context, false)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    override fun get(): Any = when (id) {
        0 -> sharedPreferences()
        1 -> {
            val dispatcher = Dispatchers.Default
            // SupervisorJob keeps one failing child coroutine from cancelling the scope's other
            // children; each call creates a new, independent scope.
            val job = SupervisorJob()
            CoroutineScope(dispatcher + job)
        }
        2 -> BiometricManager.from(module.appContext)
        3 -> sharedPreferences()
        // Every call builds a new database instance; nothing here caches it the way
        // ComponentProvider caches its databases.
        4 -> Room.databaseBuilder(module.appContext, EventDatabase::class.java, "event_database").build() as EventDatabase
        5 -> module.appContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        else -> sharedPreferences()
    }
}
