package app.ui.widgets

import app.chat.text.ToggleSettings

/**
 * Turns off both the top and bottom navigation bar insets.
 */
object NavBarInsetsDisable : (ToggleSettings) -> Unit {
    override fun invoke(p1: ToggleSettings) {
        p1.navBarTopEnabled = false
        p1.navBarBottomEnabled = false
    }
}
