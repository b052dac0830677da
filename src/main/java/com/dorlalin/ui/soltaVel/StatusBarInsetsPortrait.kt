/*
 * Portrait status-bar settings callback used by PortraitStatusBarConfig. Its body is empty.
 */
package com.dorlalin.ui.soltaVel

import app.chat.text.ToggleSettings

internal object StatusBarInsetsPortrait : (ToggleSettings) -> Unit {
    override fun invoke(toggleSettings: ToggleSettings) {
        // Leaves the insets unchanged.
    }
}
