/*
 * Insets callback that sets navigation-bar insets with the landscape settings object.
 */
package com.dorlalin.ui.soltaVel

import app.chat.text.InsetsHolder

internal object LandscapeNavBarConfig : (InsetsHolder) -> Unit {
    override fun invoke(insetsHolder: InsetsHolder) {
        insetsHolder.navBarInsets(NavBarInsetsLandscape)
    }
}
