/*
 * Landscape rule for the clipboard banner: the status bar uses StatusBarInsetsClear and the
 * navigation bar uses NavBarInsetsClear.
 */
package app.ui.widgets

import app.chat.text.InsetsHolder

object LandscapeInsetsConfigAlt : (InsetsHolder) -> Unit {
    override fun invoke(p1: InsetsHolder) {
        p1.statusBarInsets(StatusBarInsetsClear)
        p1.navBarInsets(NavBarInsetsClear)
    }
}
