/*
 * Gives navBarInsets ThemeNavBarInsetsNoop, which changes no toggles; ThemeSettingsViewInsets
 * reaches it through configurePadding.
 */
package com.dorlalin.ui.settings.theme

import app.chat.text.InsetsHolder

object ThemeLandscapeInsetsConfig : Function1<InsetsHolder, Unit> {
    override fun invoke(insetsHolder: InsetsHolder) {
        insetsHolder.navBarInsets(ThemeNavBarInsetsNoop)
    }
}
