package app.archive4

import app.chat.text.ToggleSettings

/**
 * Handles insets for landscape status bar insets.
 */
internal object LandscapeStatusBarInsets : (ToggleSettings) -> Unit {
    /**
     * Applies nothing, so the settings keep the values they already have.
     */
    override fun invoke(settings: ToggleSettings) { }
}
