/*
 * Insets callback that applies the portrait status-bar settings to an InsetsHolder.
 */
package com.dorlalin.ui.soltaVel

import app.chat.text.InsetsHolder

internal object PortraitStatusBarConfig : (InsetsHolder) -> Unit {
    override fun invoke(insetsHolder: InsetsHolder) {
        insetsHolder.statusBarInsets(StatusBarInsetsPortrait)
    }
}
