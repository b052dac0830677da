/*
 * Suspending task that opens an email to support: the address comes from a string resource, the
 * subject from the fragment's session store, and IntentHelper sends it.
 */
package settingsfragment

import com.dorlalin.R
import com.dorlalin.ui.settings.SettingsFragment
import kotlinx.coroutines.CoroutineScope
import app.chat.text.IntentHelper

class SendSupportEmailCoroutine(private val settingsFragment: SettingsFragment) : suspend (CoroutineScope) -> Unit {
   override suspend fun invoke(scope: CoroutineScope) {
      // requireContext throws if the fragment is detached, so this task must run while it is
      // attached.
      val context = settingsFragment.requireContext()
      val supportEmail = settingsFragment.getString(R.string.jumbo_support_email_address)
      val subject = settingsFragment.sessionStore.getSupportEmailSubject()
      IntentHelper.sendEmail(context, supportEmail, subject, null, false)
   }
}
