/*
 * A status-bar insets callback that ignores its settings; one shared instance is reused.
 */
package app.vault.actions

import app.chat.text.ToggleSettings

class StatusBarInsetsLambda2 : (ToggleSettings) -> Unit {
    override fun invoke(toggleSettings: ToggleSettings) = Unit

    companion object {
        val instance = StatusBarInsetsLambda2()
    }
}
