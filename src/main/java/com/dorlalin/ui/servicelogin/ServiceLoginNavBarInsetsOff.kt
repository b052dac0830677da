/*
 * Clears only the bottom padding flag; ServiceLoginPortraitConfigAlt passes it to navBarInsets.
 */
package com.dorlalin.ui.servicelogin

import app.chat.text.ToggleSettings

object ServiceLoginNavBarInsetsOff : Function1<ToggleSettings, Unit> {
    override fun invoke(toggleSettings: ToggleSettings) {
        toggleSettings.bottomPadding = false
    }
}
