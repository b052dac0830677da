/*
 * Portrait navigation-bar settings callback used by PortraitNavBarConfig. Its body is empty.
 */
package com.dorlalin.ui.soltaVel

import app.chat.text.ToggleSettings

internal object NavBarInsetsPortrait : (ToggleSettings) -> Unit {
    override fun invoke(toggleSettings: ToggleSettings) {
        // Leaves the insets unchanged.
    }
}
