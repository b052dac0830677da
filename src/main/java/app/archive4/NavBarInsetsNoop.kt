package app.archive4

import app.chat.text.ToggleSettings

/**
 * Nav Bar insets logic that does nothing.
 */
internal object NavBarInsetsNoop : (ToggleSettings) -> Unit {
    /**
     * Applies nothing, so the settings keep the values they already have.
     */
    override fun invoke(settings: ToggleSettings) { }
}
