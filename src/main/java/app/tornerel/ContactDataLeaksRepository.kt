/*
 * Owns the contact email leak-count database and the contact data leaks preference file. The task
 * classes read and write through its database property. The database is one process-wide Room
 * instance, built on first use under a lock. The preferences are migrated on construction whenever
 * the stored marker is not "_v2".
 */
package app.tornerel

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import app.chat.text.PreferencesMigrator
import app.injection.ConsentStore
import com.dorlalin.core.entity.breach.EmailDataLeakCount
import com.dorlalin.logic.breaches.ContactEmailDataLeaksDatabase
import kotlinx.coroutines.CoroutineScope

class ContactDataLeaksRepository(
    context: Context,
    val flagger: ConsentStore,
    val applicationCoroutineScope: CoroutineScope,
) {

    // Shared database instance, created once under the companion's lock.
    val database: ContactEmailDataLeaksDatabase =
        ContactEmailDataLeaksDatabase.instance ?: synchronized(ContactEmailDataLeaksDatabase) {
            // The second check inside the lock stops two threads that both saw null from building
            // two databases.
            ContactEmailDataLeaksDatabase.instance ?: run {
                val builder = Room.databaseBuilder(
                    context.applicationContext,
                    ContactEmailDataLeaksDatabase::class.java,
                    "contactEmailDataLeakDatabase.db"
                )
                // On a schema change with no migration, Room drops and recreates the tables,
                // losing stored counts instead of failing.
                builder.fallbackToDestructiveMigration()
                (builder.build() as ContactEmailDataLeaksDatabase).also {
                    // Publishing the instance lets every later repository reuse it.
                    ContactEmailDataLeaksDatabase.instance = it
                }
            }
        }

    val preferences: SharedPreferences = context.getSharedPreferences(
        "contact_data_leaks_prefs_v2",
        Context.MODE_PRIVATE
    ).also { prefs ->
        val lastMigratedVersion =
            prefs.getString("last_migrated_version_key", "")
        // Any other marker, including the empty default, starts a migration attempt on every
        // construction.
        if (lastMigratedVersion != "_v2") {
            try {
                // The v1 store is read unencrypted. A
                // failed migration is dropped so that construction still completes.
                PreferencesMigrator.migratePreferences(
                    prefName = "contact_data_leaks_prefs_v2",
                    prefs = prefs,
                    context = context,
                    isEncrypted = false,
                )
            } catch (error: Exception) {
            }
        }
    }

    // Cached leak counts of the given contacts; none when nothing is stored.
    suspend fun getLeakCounts(contactIds: List<Long>): List<EmailDataLeakCount> =
        EmailLeakCountListTask(this, contactIds).run() ?: emptyList()

    /**
     * Writes go straight to the DAO; the preferences are not touched.
     */
    suspend fun storeEmailLeakCounts(leakCounts: List<EmailDataLeakCount>) =
        StoreEmailLeakCountsTask(this, leakCounts).run()

}
