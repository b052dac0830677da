package settingsui

import com.dorlalin.ui.settings.SettingsFragment
import kotlinx.coroutines.coroutineScope
import settingsfragment.RunDailyBgTasksCoroutine
import settingsfragment.SendSupportEmailCoroutine

/** Opens an e-mail to support with the session's subject (SendSupportEmailCoroutine). */
suspend fun SettingsFragment.sendSupportEmail() = coroutineScope { SendSupportEmailCoroutine(this@sendSupportEmail)(this) }

/** Runs the daily background protection pass after a short wait (RunDailyBgTasksCoroutine). */
suspend fun SettingsFragment.runDailyBgTasks() = coroutineScope { RunDailyBgTasksCoroutine(this@runDailyBgTasks)(this) }
