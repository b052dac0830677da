/*
 * Applies portrait navigation-bar spacing from PortraitNavBarSpacingAlt to the insets holder.
 */
package com.dorlalin.ui.chat

import app.chat.text.InsetsHolder

internal object PortraitInsetsConfigAlt : (InsetsHolder) -> Unit {
    override fun invoke(holder: InsetsHolder) {
        holder.navBarInsets(PortraitNavBarSpacingAlt)
    }
}
