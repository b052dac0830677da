package app.rating

import app.chat.text.ToggleSettings

/**
 * A stateless object, so one shared no-op instance serves every holder.
 */
object StatusBarInsetsBlock : Function1<ToggleSettings, Unit> {
    override fun invoke(toggle: ToggleSettings) {
        // Keeps the default status bar insets.
    }
}
