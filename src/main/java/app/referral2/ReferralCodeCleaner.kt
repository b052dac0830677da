/*
 * Opens the encrypted app_prefs_v2 store, migrating it when its marker is not "_v2", and removes
 * the stored referral codes. clearReferralCodes deletes one key per circle family invite type,
 * then posts GeneratedIdEvent.
 */
package app.referral2

import android.content.Context
import android.util.Log
import app.chat.text.PreferencesMigrator
import app.event.EventsObservable
import app.event.GeneratedIdEvent
import com.dorlalin.core.crypto.Crypto
import com.dorlalin.core.entity.subscription.ReferralInviteType
import androidx.security.crypto.EncryptedSharedPreferences
import com.squareup.moshi.Moshi

class ReferralCodeCleaner(context: Context) {
  val preferences: EncryptedSharedPreferences
  val moshi: Moshi = Moshi.Builder().build()

  init {
    val encPrefs = Crypto.getEncryptedSharedPreferences(context, "app_prefs_v2")
    // Preferences not yet on the v2 format are migrated once
    val migrated = (encPrefs.getString("last_migrated_version_key", "") as String) == "_v2"
    if (!migrated) {
      try {
        // A failed migration is ignored and the store is used as it is; the migration is tried
        // again on the next construction while the marker is missing.
        PreferencesMigrator.migratePreferences("app_prefs_v2", encPrefs, context, true)
      } catch (e: Exception) {
      }
    }
    this.preferences = encPrefs
  }

  fun clearReferralCodes() {
    ReferralInviteType.values().filter { it.isCircleFamilyInvite() }.forEach { type ->
      val tag = "referral_code_${type.type}"
      try {
        preferences.edit().remove(tag).apply()
      } catch (e: Exception) {
        // A failure on one key is logged and the loop goes on with the rest.
        Log.e(null, "Error saving code for $tag. Error: " + e.message)
      }
    }
    // Posted after the loop even when some removals failed.
    EventsObservable.post(GeneratedIdEvent())
  }

  // Stored codes are dropped so that they are fetched again.
  fun refresh() = clearReferralCodes()
}
