/*
 * Configures landscape insets: the status bar gets a new StatusBarInsetsLambda on each call, the
 * navigation bar the shared no-op.
 */
package app.vault.actions

import app.chat.text.InsetsHolder

class LandscapeInsetsLambda2 : (InsetsHolder) -> Unit {
    override fun invoke(insetsHolder: InsetsHolder) {
        insetsHolder.statusBarInsets(StatusBarInsetsLambda())
        insetsHolder.navBarInsets(NavBarInsetsLambda2.instance)
    }

    companion object {
        val instance = LandscapeInsetsLambda2()
    }
}
