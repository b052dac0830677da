/*
 * Landscape navigation-bar settings callback used by LandscapeNavBarConfig. Its body is empty.
 */
package com.dorlalin.ui.soltaVel

import app.chat.text.ToggleSettings

internal object NavBarInsetsLandscape : (ToggleSettings) -> Unit {
    override fun invoke(toggleSettings: ToggleSettings) {
        // Leaves the insets unchanged.
    }
}
