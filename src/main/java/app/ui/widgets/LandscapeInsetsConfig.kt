/*
 * Landscape rule for the announcement snackbar: the status bar uses StatusBarInsetsReset and the
 * navigation bar uses NavBarInsetsDisable.
 */
package app.ui.widgets

import app.chat.text.InsetsHolder

object LandscapeInsetsConfig : (InsetsHolder) -> Unit {
    override fun invoke(p1: InsetsHolder) {
        p1.statusBarInsets(StatusBarInsetsReset)
        p1.navBarInsets(NavBarInsetsDisable)
    }
}
