/*
 * Copies the entries of the "_v1" store into the given "_v2" store, writes the
 * "last_migrated_version_key" marker, and then deletes the old store. PreferencesOpener calls this
 * when that marker is not "_v2".
 */
package app.chat.text

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.dorlalin.core.crypto.Crypto

object PreferencesMigrator {
    @SuppressLint("CommitPrefEdits")
    fun migratePreferences(
        prefName: String,
        prefs: SharedPreferences,
        context: Context,
        isEncrypted: Boolean
    ) {
       // The old store's name is prefName with "_v2" replaced by "_v1".
       val oldPrefName = prefName.replace("_v2", "_v1")
        // The old store is opened the same way as the new one, encrypted or plain, so that its
        // values can be read.
        val oldPrefs = when (isEncrypted) {
            true -> Crypto.getEncryptedSharedPreferences(context, oldPrefName)
            false -> context.getSharedPreferences(oldPrefName, Context.MODE_PRIVATE)
        }

        val prefsEdit: SharedPreferences.Editor = prefs.edit()
        val prefsMap: Map<String, *> = oldPrefs.all

        for ((key, value) in prefsMap) {
            // Values of any other type are skipped. A Set is stored as a string set, since that is
            // the only set type SharedPreferences holds.
            when (value) {
                is Boolean -> prefsEdit.putBoolean(key, value)
                is String -> prefsEdit.putString(key, value)
                is Long -> prefsEdit.putLong(key, value)
                is Float -> prefsEdit.putFloat(key, value)
                is Int -> prefsEdit.putInt(key, value)
                is Set<*> -> prefsEdit.putStringSet(key, value as Set<String?>)
            }
        }
        // The marker goes into the same edit as the copied values. apply updates memory at once
        // and writes to disk in the background.
        prefsEdit.putString("last_migrated_version_key", "_v2").apply()
        context.deleteSharedPreferences(prefName.replace("_v2", "_v1"))
    }
}
