/*
 * Opens a named SharedPreferences store, encrypted or plain. It migrates "_v1" data into the store
 * until the "last_migrated_version_key" marker reads "_v2".
 */
package app.chat.text

import android.content.Context
import android.content.SharedPreferences
import com.dorlalin.core.crypto.Crypto

object PreferencesOpener {
    fun openPreferences(
        context: Context,
        name: String,
        isEncrypted: Boolean
    ): SharedPreferences {
        val preferences = if (isEncrypted) {
            Crypto.getEncryptedSharedPreferences(context, name)
        } else {
            context.getSharedPreferences(name, Context.MODE_PRIVATE)
        }
        val currVersionKey = preferences.getString("last_migrated_version_key", "") as String

        if (currVersionKey != "_v2") {
            // Failures are swallowed so the store is still returned. If a failure comes before the
            // marker is written, the next open tries the migration again.
            try {
                PreferencesMigrator.migratePreferences(name, preferences, context, isEncrypted)
            } catch (ignored: Exception) { }
        }

        return preferences
    }
}
