package app.di4

import android.app.KeyguardManager
import android.content.Context
import android.content.SharedPreferences
import androidx.biometric.t_2
import androidx.fragment.app.q0_2
import app.chat.text.PreferencesMigrator
import com.dorlalin.analytic.db.EventDatabase
import com.dorlalin.core.crypto.Crypto
import kotlinx.coroutines.o0_2

/**
 * Provides the system-level dependency selected by [id].
 */
class SystemProvider(
    private val module: AppContextHolder,
    private val id: Int
) : hj.a_2<Any> {

    // Each preferences file is migrated until it reports the "_v2" version
    fun sharedPreferences(): SharedPreferences = when (id) {
        0 -> {
            val context = module.appContext
            context.getSharedPreferences("alerts_prefs_v2", Context.MODE_PRIVATE).also {
                val lastMigratedVersion = it.getString("last_migrated_version_key", "")

                // A missing marker counts as not migrated. Migration failures are swallowed, so
                // the unmigrated preferences are returned and migration is tried again on the next
                // call.
                if (lastMigratedVersion != "_v2") {
                    try {
                        PreferencesMigrator.migratePreferences("alerts_prefs_v2", it, context, false)
                    } catch (e: Exception) {
                    }
                }
            }
        }
        3 -> {
            val context = module.appContext
            val preferences = Crypto.getEncryptedPrefs(context, "circle_prefs_v2")
            val lastMigratedVersion = preferences.getString("last_migrated_version_key", "")
            // Same marker check as the alerts file, applied to the encrypted circle preferences.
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

    /**
     * Ids 0 and 3 and any id above 5 all go through sharedPreferences(), which picks the file by
     * the same id: 0 alerts, 3 circle, any other onboarding risk.
     */
    override fun get(): Any = when (id) {
        0 -> sharedPreferences()
        1 -> {
            val dispatcher = o0_2.a
            val job = q0_2.d()
            q0_2.b(oj.f_2.a_2.a(dispatcher, job))
        }
        2 -> t_2(t_2.c_2(module.appContext))
        3 -> sharedPreferences()
        // Each call builds a fresh database object; nothing here keeps an instance.
        4 -> q0_2.r(module.appContext, EventDatabase::class.java, "event_database").b() as EventDatabase
        5 -> module.appContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        else -> sharedPreferences()
    }
}
