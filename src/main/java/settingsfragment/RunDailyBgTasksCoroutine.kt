/*
 * Suspending task that, after a pause, asks BGProtectSync to run now with the fragment's context.
 */
package settingsfragment

import com.dorlalin.ui.settings.SettingsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import com.dorlalin.sync.BGProtectSync

class RunDailyBgTasksCoroutine(private val settingsFragment: SettingsFragment) : suspend (CoroutineScope) -> Unit {
   override suspend fun invoke(scope: CoroutineScope) {
      // Waits five seconds before the background refresh
      delay(5000L)
      // requireContext throws IllegalStateException if the fragment has been detached while the
      // delay was running.
      BGProtectSync.requestNow(settingsFragment.requireContext())
   }
}
