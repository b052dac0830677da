package app.ui.widgets

import app.chat.text.ToggleSettings

/**
 * The status bar inset goes to the top margin, not the padding, for the landscape clipboard snackbar.
 */
object StatusBarInsetsClear : (ToggleSettings) -> Unit {
    override fun invoke(p1: ToggleSettings) {
        p1.topPadding = false
    }
}
