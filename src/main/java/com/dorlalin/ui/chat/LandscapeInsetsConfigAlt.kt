/*
 * Applies landscape navigation-bar spacing from LandscapeNavBarSpacingAlt to the insets holder.
 */
package com.dorlalin.ui.chat

import app.chat.text.InsetsHolder

internal object LandscapeInsetsConfigAlt : (InsetsHolder) -> Unit {
    override fun invoke(holder: InsetsHolder) {
        holder.navBarInsets(LandscapeNavBarSpacingAlt)
    }
}
