/*
 * Clears the left and right padding flags and leaves top and bottom as they were;
 * ServiceLoginLandscapeConfig passes it to navBarInsets.
 */
package com.dorlalin.ui.servicelogin

import app.chat.text.ToggleSettings

object ServiceLoginLandscapeNavBarOff : Function1<ToggleSettings, Unit> {
    override fun invoke(toggleSettings: ToggleSettings) {
        toggleSettings.leftPadding = false
        toggleSettings.rightPadding = false
    }
}
