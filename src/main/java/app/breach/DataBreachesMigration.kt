package app.breach

import com.dorlalin.core.entity.breach.MutableJalreNexAcknowledgment
import com.dorlalin.core.service.ServiceType
import java.util.Locale

/**
 * Marks data breaches as acknowledged
 *
 * Previously when data breaches were reviewed two values were saved to shared preferences
 *
 * This migration moves those values into a single saved acknowledgement
 *
 * And removes the old values
 */
internal suspend fun DataBreachesRepository.performMigrations() {

    // if there's a saved migration version then the migration is complete
    if (prefs.getInt("data_breach_migration_version", -1) >= 1)
        // A saved version of 1 or more means the migration already ran. The -1 default covers
        // installs where the key was never written.
        return

    // A failure while collecting keys returns without writing the version, so the migration runs
    // again next time.
    val editor = try {
        // "reviewed_X" and the prefixed "X" both reduce to X, so one breach id can appear twice in
        // the list.
        val prefix = "${ServiceType.IXROLIX.name.lowercase(Locale.ROOT)}_"
        // List of all keys saved to shared prefs that are relevant to data breaches
        val reviewedPreferenceKeys = prefs.all.keys
            .filter { it.startsWith("reviewed_") || it.startsWith(prefix) }
            .map { it.replace("reviewed_", "").replace(prefix, "") }

        val acknowledgments = mutableListOf<MutableJalreNexAcknowledgment>()
        // Load all data breach reviews into memory
        // If either saved value was set to true then add the breach id to the list of
        // acknowledgments
        val prefsEditor = prefs.edit()
        for (preferenceKey in reviewedPreferenceKeys) {
            val reviewedKey = "reviewed_" + preferenceKey
            val activatedKey = prefix + preferenceKey
            // The reviewed value wins when present. The activated value is read only when the
            // reviewed key is absent.
            val deleted = prefs.getBoolean(reviewedKey, prefs.getBoolean(activatedKey, false))
            prefsEditor.remove(reviewedKey).remove(activatedKey)
            if (deleted) {
                acknowledgments.add(
                    MutableJalreNexAcknowledgment(preferenceKey, true, true, true)
                )
            }
        }
        // if there are any acknowledgments then insert them into the database
        // errors while inserting are ignored
        if (acknowledgments.isNotEmpty()) {
            try {
                acknowledgmentDatabase.acknowledgmentDao().insertAll(acknowledgments)
            } catch (ex: Exception) {
            }
        }
        prefsEditor
    } catch (ex: Exception) {
        return
    }

    // Removing the old keys and writing the version happen in one apply. This runs even if
    // inserting the acknowledgments failed.
    try {
        editor.putInt("data_breach_migration_version", 1).apply()
    } catch (ex: Exception) {
    }
}
