/*
 * Configures a ViewInsetsApplier's padding with LandscapeStatusAndNavInsets and then its margin
 * with PortraitStatusBarInsetsAlt.
 */
package app.archive4

import app.chat.text.ViewInsetsApplier

object UpdateViewInsetsAlt : Function1<ViewInsetsApplier, Unit> {

    override fun invoke(applier: ViewInsetsApplier) {
        applier.configurePadding(LandscapeStatusAndNavInsets)
        applier.configureMargin(PortraitStatusBarInsetsAlt)
    }
}
