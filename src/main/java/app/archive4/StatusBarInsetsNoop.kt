package app.archive4

import app.chat.text.ToggleSettings

/**
 * Status bar insets logic that does nothing.
 */
internal object StatusBarInsetsNoop : (ToggleSettings) -> Unit {
    /**
     * Applies nothing, so the settings keep the values they already have.
     */
    override fun invoke(settings: ToggleSettings) { }
}
