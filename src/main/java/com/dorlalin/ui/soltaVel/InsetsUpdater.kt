/*
 * Applies the landscape status bar config to the view's padding and the portrait config to its
 * margin.
 */
package com.dorlalin.ui.soltaVel

import app.chat.text.ViewInsetsApplier

object InsetsUpdater : (ViewInsetsApplier) -> Unit {
    override fun invoke(applier: ViewInsetsApplier) {
        applier.configurePadding(LandscapeStatusBarConfig)
        applier.configureMargin(PortraitStatusBarConfig)
    }

}
