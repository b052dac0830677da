/*
 * Builds the theme settings list: one toggle row per theme choice, with the stored theme's row
 * checked, followed by a footer item. The system-theme row appears only on Android 10 (API 29) and
 * newer.
 */
package app.usecase

import android.content.Context
import android.os.Build
import app.interactor.UseCase
import app.service.UserSettingsStore
import com.dorlalin.R
import com.dorlalin.core.entity.layout.LayoutStyle
import com.dorlalin.core.entity.settings.AppTheme
import com.dorlalin.core.entity.settings.SettingItem
import settings.GotThemeSettingItemsPVS

class ThemeSettingsUseCase(
    private val context: Context
) : UseCase<GotThemeSettingItemsPVS, UseCase.None>() {

    override suspend fun run(params: UseCase.None): GotThemeSettingItemsPVS {

        val list = mutableListOf<SettingItem>()

        // The first row uses the light-theme title string and is checked when the stored theme is
        // LIGHT; the second uses the dark-theme string and is checked for DARK.
        val darkThemeId = R.string.theme_setting_light_theme
        val lightThemeId = R.string.theme_setting_dark_theme
        val systemThemeId = R.string.theme_setting_use_system_theme
        val supportsSystemTheme = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

        val currentTheme = UserSettingsStore.PrefKeys.getAppTheme(context, supportsSystemTheme)

        val isDarkTheme = currentTheme == AppTheme.LIGHT
        val isLightTheme = currentTheme == AppTheme.DARK
        val isSystemTheme = currentTheme == AppTheme.SYSTEM

        val settingList = mutableListOf(
            settingItem("settingsDarkTheme", darkThemeId, selected = isDarkTheme),
            settingItem("settingsLightTheme", lightThemeId, selected = isLightTheme),
        )

        if(supportsSystemTheme)
            settingList.add(settingItem("settingsFollowSystemTheme", systemThemeId, selected = isSystemTheme))


        val footer =  SettingItem(
            id = "theme_footer",
            layoutStyle = LayoutStyle.FOOTER,
        )
        // The footer is added after all theme rows, so it stays last whether or not the system row
        // was added.
        list.addAll(settingList)
        list.add(footer)

        return GotThemeSettingItemsPVS(list)


    }

    /**
     * The checked row is neither clickable nor toggleable, so the only tap available switches to
     * another theme.
     */
    private fun settingItem(id: String, key: Int, selected: Boolean): SettingItem {
        return SettingItem(
            id = id,
            titleRes = key,
            showToggleSwitch = true,
            isToggleChecked = selected,
            isToggleClickable = !selected,
            clickable = !selected,)

    }

}
