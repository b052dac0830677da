/*
 * Applies portrait navigation-bar spacing from PortraitNavBarSpacing to the insets holder.
 */
package com.dorlalin.ui.chat

import app.chat.text.InsetsHolder

internal object PortraitInsetsConfig : (InsetsHolder) -> Unit {
    override fun invoke(holder: InsetsHolder) {
        holder.navBarInsets(PortraitNavBarSpacing)
    }
}
