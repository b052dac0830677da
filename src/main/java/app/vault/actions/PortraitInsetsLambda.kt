/*
 * Configures portrait insets by setting only the status bar, using the shared no-op
 * StatusBarInsetsLambda2.
 */
package app.vault.actions

import app.chat.text.InsetsHolder

class PortraitInsetsLambda : (InsetsHolder) -> Unit {
    override fun invoke(insetsHolder: InsetsHolder) {
        insetsHolder.statusBarInsets(StatusBarInsetsLambda2.instance)
    }

    companion object {
        val instance = PortraitInsetsLambda()
    }
}
