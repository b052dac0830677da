/*
 * Applies LandscapeInsetsBlock to the applier's padding and PortraitInsetsBlock to its margin.
 */
package app.rating

import app.chat.text.ViewInsetsApplier

object UpdateViewInsetsBlock : Function1<ViewInsetsApplier, Unit> {
    override fun invoke(applier: ViewInsetsApplier) {
        applier.configurePadding(LandscapeInsetsBlock)
        applier.configureMargin(PortraitInsetsBlock)
    }
}
