/*
 * Landscape status-bar settings callback used by LandscapeStatusBarConfig. Its body is empty.
 */
package com.dorlalin.ui.soltaVel

import app.chat.text.ToggleSettings

internal object StatusBarInsetsLandscape : (ToggleSettings) -> Unit {
    override fun invoke(toggleSettings: ToggleSettings) {
        // Leaves the insets unchanged.
    }
}
