/*
 * Alternate landscape navigation-bar spacing block that changes no toggle settings.
 */
package com.dorlalin.ui.chat

import app.chat.text.ToggleSettings

internal object LandscapeNavBarSpacingAlt : (ToggleSettings) -> Unit {
    override fun invoke(settings: ToggleSettings) {}
}
