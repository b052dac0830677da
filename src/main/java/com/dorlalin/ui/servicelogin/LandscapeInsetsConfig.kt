/*
 * Hands the status-bar and navigation-bar padding settings below to a landscape insets holder.
 */
package com.dorlalin.ui.servicelogin

import app.chat.text.InsetsHolder

object LandscapeInsetsConfig : (InsetsHolder) -> Unit {
    override fun invoke(landscape: InsetsHolder) {
        landscape.statusBarInsets(StatusBarInsetsConfig)
        landscape.navBarInsets(NavBarInsetsConfig)
    }
}
