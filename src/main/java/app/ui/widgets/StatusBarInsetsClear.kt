package app.ui.widgets

import app.chat.text.ToggleSettings

/**
 * Turns off status bar insets for the landscape clipboard snackbar.
 */
object StatusBarInsetsClear : (ToggleSettings) -> Unit {
    override fun invoke(p1: ToggleSettings) {
        p1.statusBarEnabled = false
    }
}
