package app.chat.dialog

import app.chat.text.ToggleSettings

/**
 * Leaves the landscape nav bar settings unchanged.
 */
object LandscapeNavBarInsets : (ToggleSettings) -> Unit {
    override fun invoke(navBarInsets: ToggleSettings) {
        // Nothing to adjust; the defaults apply.
    }
}
