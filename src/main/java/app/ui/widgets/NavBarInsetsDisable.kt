package app.ui.widgets

import app.chat.text.ToggleSettings

/**
 * Both the top and bottom navigation bar insets go to the margins, not the padding.
 */
object NavBarInsetsDisable : (ToggleSettings) -> Unit {
    override fun invoke(p1: ToggleSettings) {
        p1.topPadding = false
        p1.bottomPadding = false
    }
}
