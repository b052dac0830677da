/*
 * Insets callback that applies the landscape status-bar settings to an InsetsHolder.
 */
package com.dorlalin.ui.soltaVel

import app.chat.text.InsetsHolder

internal object LandscapeStatusBarConfig : (InsetsHolder) -> Unit {
    override fun invoke(insetsHolder: InsetsHolder) {
        insetsHolder.statusBarInsets(StatusBarInsetsLandscape)
    }
}
