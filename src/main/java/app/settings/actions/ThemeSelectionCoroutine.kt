/*
 * Applies a chosen theme setting. It maps the item's id to an AppTheme and migrates the
 * preferences store when its stored version marker isn't "_v2". It then saves the theme's ordinal,
 * refreshes the view model and sends a refresh event on the view model's channel.
 */
package app.settings.actions

import android.content.Context
import app.chat.text.PreferencesMigrator.migratePreferences
import com.dorlalin.core.entity.settings.AppTheme
import com.dorlalin.core.entity.settings.SettingItem

class ThemeSelectionCoroutine(private val item: SettingItem, private val viewModel: ThemeSettingsViewModel) {
    suspend operator fun invoke(){
        // Any unrecognised id falls back to LIGHT.
        val theme = when (item.id) {
            "settingsLightTheme" -> AppTheme.DARK
            "settingsDarkTheme" -> AppTheme.LIGHT
            "settingsFollowSystemTheme" -> AppTheme.SYSTEM
            else -> AppTheme.LIGHT
        }

        val prefs = viewModel.context.getSharedPreferences("user_prefs_v2", Context.MODE_PRIVATE)
        val storedVersion = prefs.getString("last_migrated_version_key", "") as String
        if (storedVersion != "_v2") {
            try {
                migratePreferences("user_prefs_v2", prefs, viewModel.context, false)
            } catch (e: Exception) {
                // a failed migration is ignored
            }
        }

        // The ordinal is stored, so reordering AppTheme's constants changes what saved values
        // mean.
        prefs.edit()
            .putInt("app_theme_key", theme.ordinal)
            .apply()

        viewModel.refreshSettings()
        viewModel.stateChannel.send(ThemeSettingsViewModel.ThemeSettingsEvent.ThemeSettingsRefreshEvent)
    }
}
