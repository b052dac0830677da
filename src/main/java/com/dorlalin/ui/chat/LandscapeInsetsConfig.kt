/*
 * Applies landscape navigation-bar spacing from LandscapeNavBarSpacing to the insets holder.
 */
package com.dorlalin.ui.chat

import app.chat.text.InsetsHolder

internal object LandscapeInsetsConfig : (InsetsHolder) -> Unit {
    override fun invoke(holder: InsetsHolder) {
        holder.navBarInsets(LandscapeNavBarSpacing)
    }
}
