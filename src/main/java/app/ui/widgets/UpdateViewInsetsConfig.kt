/*
 * Inset rules for the clipboard banner: LandscapeInsetsConfigAlt in landscape and
 * PortraitInsetsConfigAlt in portrait.
 */
package app.ui.widgets

import app.chat.text.ViewInsetsApplier

object UpdateViewInsetsConfig : (ViewInsetsApplier) -> Unit {
    override fun invoke(p1: ViewInsetsApplier) {
        p1.landscape(LandscapeInsetsConfigAlt)
        p1.portrait(PortraitInsetsConfigAlt)
    }
}
