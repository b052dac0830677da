/*
 * Stores one account per service type in encrypted shared preferences, as a JSON string under a
 * key derived from that type. Construction opens the preferences and runs the preferences migrator
 * when the stored migration marker differs from the expected version, discarding any exception it
 * throws. Reads, checks and writes all derive their key through toPrefKey, so they meet on the
 * same entry for a given service type.
 */
package account

import android.content.Context
import com.dorlalin.core.crypto.Crypto
import com.dorlalin.core.service.ServiceType
import org.json.JSONObject
import java.util.Locale
import app.chat.text.PreferencesMigrator

class AccountManager(context: Context) {

    companion object {
        private const val LAST_MIGRATED_VERSION_KEY = "last_migrated_version_key"
        private const val LAST_MIGRATED_VERSION = "_v2"

        /**
         * Lowercases with Locale.US so the key is the same under every device locale; a type
         * "Email" maps to "email".
         */
        private fun toPrefKey(serviceType: ServiceType): String {
            return serviceType.type
                .lowercase(Locale.US)
        }
    }

    val prefs =
        Crypto.getEncryptedSharedPreferences(
            context,
            "account_manager_prefs_v2"
        )

    init {
        // Migrate the stored preferences unless they are already at the current version
        if (prefs.getString(LAST_MIGRATED_VERSION_KEY, "") != LAST_MIGRATED_VERSION) {
            try {
                PreferencesMigrator.migratePreferences(
                    "account_manager_prefs_v2",
                    prefs,
                    context,
                    true
                )
            } catch (ignored: Exception){}
        }
    }

    /**
     * Returns null when nothing is stored. getString throws if username or password is absent,
     * while optString yields an empty string for a missing id or workspace. A field saved as null
     * comes back as empty, because JSONObject.put with a null value leaves the key out.
     */
    fun getAccount(serviceType: ServiceType) =
        prefs.getString(toPrefKey(serviceType), null)?.let {
            with(JSONObject(it)) {
                ServiceAccount(
                    serviceType,
                    getString("username"),
                    getString("password"),
                    optString("accountId1"),
                    optString("accountId2"),
                    optString("workspace")
                )
            }
        }

    fun hasAccount(serviceType: ServiceType): Boolean {
        return prefs.contains(toPrefKey(serviceType))
    }

    /**
     * Passing null deletes the stored entry. The first apply is Kotlin's scope function on the
     * editor; the trailing apply is the editor's own, which commits the change asynchronously.
     */
    fun saveAccount(serviceType: ServiceType, account: ServiceAccount?) {
        prefs
            .edit()
            .apply {
                val key = toPrefKey(serviceType)
                if (account == null) {
                    remove(key)
                } else {
                    putString(
                        key,
                        JSONObject()
                            .put("username", account.username)
                            .put("password", account.password)
                            .put("accountId1", account.accountId1)
                            .put("accountId2", account.accountId2)
                            .put("workspace", account.workspace)
                            .toString())
                }
            }
            .apply()
    }
}
