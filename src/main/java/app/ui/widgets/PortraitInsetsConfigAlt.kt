/*
 * Portrait rule for the clipboard banner, which covers only the status bar, through
 * StatusBarInsetsClearPortrait.
 */
package app.ui.widgets

import app.chat.text.InsetsHolder

object PortraitInsetsConfigAlt : (InsetsHolder) -> Unit {
    override fun invoke(p1: InsetsHolder) {
        p1.statusBarInsets(StatusBarInsetsClearPortrait)
    }
}
