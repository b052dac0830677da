/*
 * Insets callback that sets navigation-bar insets with the portrait settings object.
 */
package com.dorlalin.ui.soltaVel

import app.chat.text.InsetsHolder

internal object PortraitNavBarConfig : (InsetsHolder) -> Unit {
    override fun invoke(insetsHolder: InsetsHolder) {
        insetsHolder.navBarInsets(NavBarInsetsPortrait)
    }
}
