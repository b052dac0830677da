/*
 * Clears only the top padding flag; ServiceLoginPortraitConfig passes it to statusBarInsets.
 */
package com.dorlalin.ui.servicelogin

import app.chat.text.ToggleSettings

object ServiceLoginStatusBarInsets : Function1<ToggleSettings, Unit> {
    override fun invoke(toggleSettings: ToggleSettings) {
        toggleSettings.topPadding = false
    }
}
