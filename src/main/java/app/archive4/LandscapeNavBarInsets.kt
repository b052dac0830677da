package app.archive4

import app.chat.text.ToggleSettings

/**
 * Handles insets for landscape nav bar insets.
 */
internal object LandscapeNavBarInsets : (ToggleSettings) -> Unit {
    /**
     * Applies nothing, so the settings keep the values they already have.
     */
    override fun invoke(settings: ToggleSettings) { }
}
