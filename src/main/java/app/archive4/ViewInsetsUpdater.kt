/*
 * Configures the given applier's padding with LandscapeCustomInsetsBlock and its margin with
 * PortraitInsetsBlock, in that order.
 */
package app.archive4

import app.chat.text.ViewInsetsApplier

/**
 *`(ViewInsetsApplier) -> Unit` implementation.
 */
internal object ViewInsetsUpdater : (ViewInsetsApplier) -> Unit {
    override fun invoke(applier: ViewInsetsApplier) {
        applier.configurePadding(LandscapeCustomInsetsBlock)
        applier.configureMargin(PortraitInsetsBlock)
    }
}
