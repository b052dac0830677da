/*
 * A navigation-bar insets callback that ignores its settings; one shared instance is reused.
 */
package app.vault.actions

import app.chat.text.ToggleSettings

class NavBarInsetsLambda2 : (ToggleSettings) -> Unit {
    override fun invoke(toggleSettings: ToggleSettings) = Unit

    companion object {
        val instance = NavBarInsetsLambda2()
    }
}
