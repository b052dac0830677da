package com.dorlalin.ui.settings.theme

import app.chat.text.ViewInsetsApplier

/**
 * This screen's root padding is configured by ThemeLandscapeInsetsConfig.
 */
object ThemeSettingsViewInsets : Function1<ViewInsetsApplier, Unit> {
    override fun invoke(viewInsetsApplier: ViewInsetsApplier) {
        viewInsetsApplier.configurePadding(ThemeLandscapeInsetsConfig)
    }
}
