/*
 * Portrait navigation-bar spacing block that leaves the toggle settings unchanged.
 */
package com.dorlalin.ui.chat

import app.chat.text.ToggleSettings

internal object PortraitNavBarSpacing : (ToggleSettings) -> Unit {
    override fun invoke(settings: ToggleSettings) {}
}
