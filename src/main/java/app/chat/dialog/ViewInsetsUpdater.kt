/*
 * Configures an insets applier by registering the landscape and portrait insets objects. Each of
 * those applies its own nav bar settings.
 */
package app.chat.dialog

import app.chat.text.ViewInsetsApplier

object ViewInsetsUpdater : (ViewInsetsApplier) -> Unit {
    override fun invoke(viewInsetsApplier: ViewInsetsApplier) {
        viewInsetsApplier.landscape(
                LandscapeInsets
        )
        viewInsetsApplier.portrait(
                PortraitInsets
        )
    }
}
