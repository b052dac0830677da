package app.rating

import app.chat.text.ToggleSettings

/**
 * Passed where a navigation bar block is required but no change is wanted.
 */
object NavBarInsetsBlock : Function1<ToggleSettings, Unit> {
    override fun invoke(toggle: ToggleSettings) {
        // Keeps the default navigation bar insets.
    }
}
