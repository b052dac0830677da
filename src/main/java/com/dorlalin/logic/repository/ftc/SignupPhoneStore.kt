/*
 * Keeps the signup phone number in encrypted preferences and opens the shared phone-number Room
 * database once per process. The constructor first runs the preferences migrator when the stored
 * version marker differs. It then reuses or builds the database through the companion slot, so
 * database is set before any method runs. The getter and setter touch only the preferences, never
 * the database.
 */
package com.dorlalin.logic.repository.ftc

import android.content.Context
import androidx.room.Room
import com.dorlalin.core.crypto.Crypto
import androidx.security.crypto.EncryptedSharedPreferences
import app.chat.text.PreferencesMigrator

class SignupPhoneStore(
    context: Context
) {

    private val prefs: EncryptedSharedPreferences = Crypto.getEncryptedSharedPreferences(
        context,
        PREFS_NAME
    )

    val database: FTCPhoneNumberDatabase

    companion object {
        private const val PREFS_NAME = "ftc_service_prefs_v2"
        private const val SIGNUP_PHONE_KEY = "signupPhoneNumber"
        private const val LAST_MIGRATED_VERSION_KEY = "last_migrated_version_key"
        private const val LAST_PREFS_VERSION = "_v2"
    }

    init {
        // Migrate the stored preferences unless they are already at the current version.
        val lastMigratedVersion = prefs.getString(LAST_MIGRATED_VERSION_KEY, "") as String
        // A missing marker reads as the empty string, which differs from "_v2", so the migrator
        // runs. Any exception it throws is dropped so that construction still completes.
        if (lastMigratedVersion != LAST_PREFS_VERSION) {
            try {
                PreferencesMigrator.migratePreferences(
                    PREFS_NAME,
                    prefs,
                    context,
                    true
                )
            } catch (ignored: Exception) {
                }
        }

        // Double-checked creation of the shared database instance.
        var temp = FTCPhoneNumberDatabase.instance

        if (temp == null) {
            // Locking on the companion object lets only one thread build the database. The second
            // read inside the lock picks up a database another thread finished building.
            synchronized(FTCPhoneNumberDatabase) {
                temp = FTCPhoneNumberDatabase.instance

                if (temp == null) {
                    // The application context keeps the process-wide database from holding a
                    // shorter-lived context.
                    temp = Room.databaseBuilder(
                            context.applicationContext,
                            FTCPhoneNumberDatabase::class.java,
                            "ftcRegisteredPhoneNumbers.db"
                        ).build()

                    FTCPhoneNumberDatabase.instance = temp
                }
            }
        }

        // Cannot be null here: either the slot was already filled or this block just assigned it.
        database = temp!!
    }

    fun getSignupPhoneNumber(): String? {
            return prefs.getString(SIGNUP_PHONE_KEY, null)
        }

    fun setSignupPhoneNumber(phone: String?) {
        val editor = prefs.edit()

        // Passing null deletes the key, so a later getSignupPhoneNumber returns null.
        if (phone == null) {
            editor.remove(SIGNUP_PHONE_KEY)
        } else {
            editor.putString(SIGNUP_PHONE_KEY, phone)
        }
        editor.apply()
    }
}
