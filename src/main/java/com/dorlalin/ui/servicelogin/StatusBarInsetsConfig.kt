/*
 * Disables only left padding in the status-bar toggle settings it receives.
 */
package com.dorlalin.ui.servicelogin

import app.chat.text.ToggleSettings

object StatusBarInsetsConfig : (ToggleSettings) -> Unit {
    override fun invoke(statusBarInsets: ToggleSettings) {
        statusBarInsets.leftPadding = false
    }
}
