/*
 * Configures a ViewInsetsApplier: first padding through LandscapeInsets, then margin through
 * PortraitStatusBarInsets2.
 */
package app.archive4

import app.chat.text.ViewInsetsApplier

object UpdateViewInsets : Function1<ViewInsetsApplier, Unit> {

    override fun invoke(applier: ViewInsetsApplier) {
        applier.configurePadding(LandscapeInsets)
        applier.configureMargin(PortraitStatusBarInsets2)
    }
}
