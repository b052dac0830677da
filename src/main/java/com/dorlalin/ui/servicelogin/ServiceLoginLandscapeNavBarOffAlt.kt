/*
 * Clears the left and right padding flags, the same effect as ServiceLoginLandscapeNavBarOff;
 * ServiceLoginLandscapeConfigAlt passes it to navBarInsets.
 */
package com.dorlalin.ui.servicelogin

import app.chat.text.ToggleSettings

object ServiceLoginLandscapeNavBarOffAlt : Function1<ToggleSettings, Unit> {
    override fun invoke(toggleSettings: ToggleSettings) {
        toggleSettings.leftPadding = false
        toggleSettings.rightPadding = false
    }
}
