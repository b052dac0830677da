/*
 * Stores the signup street-view address and its coordinates in encrypted preferences and opens the
 * shared street-view address database. Construction runs the preferences migrator when the version
 * marker differs. It then reuses or builds the database, with GoogleStreetViewMigration1To2
 * registered, using the same double-checked steps as the phone-number store. A consent flag gates
 * inserting three sample addresses with completed blur status. The image property is plain
 * in-memory state that nothing here persists.
 */
package com.dorlalin.logic.repository.googlestreetview

import android.content.Context
import androidx.room.Room
import com.dorlalin.core.crypto.Crypto
import com.dorlalin.core.entity.googlestreetview.BlurStatus
import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewAddress
import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewImage
import com.dorlalin.core.entity.googlestreetview.MutableGoogleStreetViewAddress
import app.feature.Feature
import app.injection.ConsentStore
import java.util.Date
import app.chat.text.PreferencesMigrator

class GoogleStreetViewRepository(
    context: Context,
    private val flagger: ConsentStore
) {

    private val prefs = Crypto.getEncryptedSharedPreferences(
        context,
        PREFS_NAME
    )

    val database: GoogleStreetViewAddressDatabase

    /**
     * Held only in memory, so a newly constructed repository may insert the samples again.
     */
    private var testAddressesInserted = false

    var image: GoogleStreetViewImage? = null

    companion object {
        private const val PREFS_NAME = "google_street_view_service_prefs_v2"
        private const val SIGNUP_ADDRESS_KEY = "signupAddress"
        private const val SIGNUP_LATITUDE_KEY = "signupLatitude"
        private const val SIGNUP_LONGITUDE_KEY = "signupLongitude"
        private const val LAST_MIGRATED_VERSION_KEY = "last_migrated_version_key"
        private const val LAST_PREFS_VERSION = "_v2"
    }

    init {
        // Migrate the stored preferences unless they are already at the current version.
        val lastMigratedVersion = prefs.getString(LAST_MIGRATED_VERSION_KEY, "") as String
        // An absent marker reads as the empty string, which differs from "_v2", so the migrator
        // runs. Any exception is swallowed so the database is still opened.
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
        var temp = GoogleStreetViewAddressDatabase.instance

        if (temp == null) {
            // Both checks read the volatile slot. The check inside the lock stops a second build
            // when two threads pass the first check together.
            synchronized(GoogleStreetViewAddressDatabase) {
                temp = GoogleStreetViewAddressDatabase.instance

                if (temp == null) {
                    // Built from the application context with the migration attached; the result
                    // is published to the companion slot before the lock is released.
                    temp = Room.databaseBuilder(
                            context.applicationContext,
                            GoogleStreetViewAddressDatabase::class.java,
                            "googleStreetViewAddress.db"
                        ).addMigrations(GoogleStreetViewMigration1To2())
                        .build()

                    GoogleStreetViewAddressDatabase.instance = temp
                }
            }
        }

        // Non-null here: either the slot was already filled or this block just assigned it.
        database = temp!!
    }



    /**
     * Does nothing unless the consent store allows the sample feature and this instance has not
     * inserted yet. Otherwise it suspends on the DAO insert of the three samples.
     */
    suspend fun insertTestBlurredAddressesIfAllowed()  {
        // Inserts the sample addresses only once per repository instance.
        if (flagger.isAllowed(Feature.INSERT_TEST_BLUR_ADDRESSES) && !testAddressesInserted) {
            val status = BlurStatus.COMPLETED
            val addresses = listOf(
                MutableGoogleStreetViewAddress(
                    810001L,
                    "100 Sample Street, Testville, AA 00001",
                    0f,
                    0f,
                    Date().time,
                    status
                ),
                MutableGoogleStreetViewAddress(
                    810002L,
                    "200 Sample Street, Testville, AA 00002",
                    0f,
                    0f,
                    Date().time,
                    status
                ),
                MutableGoogleStreetViewAddress(
                    810003L,
                    "300 Sample Street, Testville, AA 00003",
                    0f,
                    0f,
                    Date().time,
                    status
                )
            )
            database.addressDao().insertAddresses(addresses)
            // Set only after the insert returns, so an insert that throws leaves the flag false
            // and the next call tries again.
            testAddressesInserted = true
        }
    }

    val signupAddress: MutableGoogleStreetViewAddress?
        get() {
            val address = prefs.getString(SIGNUP_ADDRESS_KEY, null)

            // A stored but blank address, such as "  ", counts as no address and yields null.
            return if (address != null && !address.isBlank()) {
                // A missing coordinate reads as 0f, so an address stored without coordinates comes
                // back at 0, 0.
                val latitude = prefs.getFloat(SIGNUP_LATITUDE_KEY, 0f)
                val longitude = prefs.getFloat(SIGNUP_LONGITUDE_KEY, 0f)

                MutableGoogleStreetViewAddress(address = address, longitude = longitude, latitude = latitude)
            } else {
                null
            }
        }

    fun setSignupAddress(newAddress: GoogleStreetViewAddress?) {
        val editor = prefs.edit()

        // All three keys are written or removed together, keeping the address and its coordinates
        // in step. apply updates memory at once and writes to disk in the background.
        if (newAddress != null) {
            editor.putString(SIGNUP_ADDRESS_KEY, newAddress.address)
            editor.putFloat(SIGNUP_LONGITUDE_KEY, newAddress.longitude)
            editor.putFloat(SIGNUP_LATITUDE_KEY, newAddress.latitude)
        } else {
            editor.remove(SIGNUP_ADDRESS_KEY)
            editor.remove(SIGNUP_LONGITUDE_KEY)
            editor.remove(SIGNUP_LATITUDE_KEY)
        }
        editor.apply()
    }
}
