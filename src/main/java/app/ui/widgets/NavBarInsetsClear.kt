package app.ui.widgets

import app.chat.text.ToggleSettings

/**
 * Only the bottom nav inset goes to the margin; the top keeps its setting.
 */
object NavBarInsetsClear : (ToggleSettings) -> Unit {
    override fun invoke(p1: ToggleSettings) {
        p1.bottomPadding = false
    }
}
