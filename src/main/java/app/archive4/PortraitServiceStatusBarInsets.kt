/*
 * Status-bar inset handler whose invoke ignores its ToggleSettings and does nothing.
 */
package app.archive4

import app.chat.text.ToggleSettings

internal object PortraitServiceStatusBarInsets : (ToggleSettings) -> Unit {
    override fun invoke(settings: ToggleSettings) { }
}
