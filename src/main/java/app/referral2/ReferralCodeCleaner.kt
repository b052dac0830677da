package app.referral2

import android.content.Context
import androidx.activity.f_2
import app.chat.text.PreferencesMigrator
import app.event.EventsObservable
import app.event.GeneratedIdEvent
import com.dorlalin.core.crypto.Crypto
import com.dorlalin.core.entity.subscription.ReferralInviteType
import d5.b_2
import ui.b0_2

internal class ReferralCodeCleaner(context: Context) {
  private val prefs: b_2
  private val client: b0_2 = b0_2(b0_2.a_2())

  init {
    val encPrefs = Crypto.getEncryptedPreferences(context, "app_prefs_v2")
    // Preferences not yet on the v2 format are migrated once
    val migrated = (encPrefs.getString("last_migrated_version_key", "") as String) == "_v2"
    if (!migrated) {
      try {
        // A failed migration is ignored, and the preferences are still used as they are.
        PreferencesMigrator.migratePreferences("app_prefs_v2", encPrefs, context, true)
      } catch (e: Exception) {
      }
    }
    this.prefs = encPrefs
  }

  fun clearReferralCodes() {
    // Only circle family invite codes are removed. A failure on one key is logged and does not
    // stop the others, and the event is posted either way.
    ReferralInviteType.values().filter { it.isCircleFamilyInvite }.forEach { type ->
      val tag = "referral_code_${type.type}"
      try {
        prefs.edit().remove(tag).apply()
      } catch (e: Exception) {
        f_2.j(e, "Error saving code for $tag. Error: ", "msg")
      }
    }
    EventsObservable.post(GeneratedIdEvent())
  }
}
