/*
 * Turns off both top and bottom padding in the navigation-bar toggle settings it receives.
 */
package com.dorlalin.ui.servicelogin

import app.chat.text.ToggleSettings

object NavBarInsetsConfig : (ToggleSettings) -> Unit {
    override fun invoke(navBarInsets: ToggleSettings) {
        navBarInsets.topPadding = false
        navBarInsets.bottomPadding = false
    }
}
