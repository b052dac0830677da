/*
 * Portrait rule for the announcement snackbar, which covers only the status bar, through
 * StatusBarInsetsClearAlt.
 */
package app.ui.widgets

import app.chat.text.InsetsHolder

object PortraitInsetsConfig : (InsetsHolder) -> Unit {
    override fun invoke(p1: InsetsHolder) {
        p1.statusBarInsets(StatusBarInsetsClearAlt)
    }
}
