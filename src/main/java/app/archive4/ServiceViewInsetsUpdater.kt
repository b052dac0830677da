/*
 * Configures the given applier's padding with LandscapeDefaultInsetsBlock and its margin with
 * PortraitServiceInsetsBlock, in that order.
 */
package app.archive4

import app.chat.text.ViewInsetsApplier

/**
 * `(ViewInsetsApplier) -> Unit` implementation.
 */
internal object ServiceViewInsetsUpdater : (ViewInsetsApplier) -> Unit {
    override fun invoke(applier: ViewInsetsApplier) {
        applier.configurePadding(LandscapeDefaultInsetsBlock)
        applier.configureMargin(PortraitServiceInsetsBlock)
    }
}
