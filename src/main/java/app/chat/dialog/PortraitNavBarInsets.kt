package app.chat.dialog

import app.chat.text.ToggleSettings

/**
 * Leaves the portrait nav bar settings unchanged.
 */
object PortraitNavBarInsets : (ToggleSettings) -> Unit {
    override fun invoke(navBarInsets: ToggleSettings) {
        // Nothing to adjust; the defaults apply.
    }
}
