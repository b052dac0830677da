/*
 * Changes no ToggleSettings flag; ThemeLandscapeInsetsConfig passes it to navBarInsets.
 */
package com.dorlalin.ui.settings.theme

import app.chat.text.ToggleSettings

object ThemeNavBarInsetsNoop : Function1<ToggleSettings, Unit> {
    override fun invoke(toggleSettings: ToggleSettings) {}
}
