package app.rating

import app.chat.text.ToggleSettings

/**
 * A separate object from StatusBarInsetsBlock, but it behaves the same way.
 */
object PortraitStatusBarInsetsBlock : Function1<ToggleSettings, Unit> {
    override fun invoke(toggle: ToggleSettings) {
        // Keeps the default status bar insets.
    }
}
