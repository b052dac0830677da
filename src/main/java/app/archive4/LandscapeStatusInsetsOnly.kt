/*
 * Configures only the padding of a ViewInsetsApplier, using LandscapeStatusAndNavInsetsAlt, and
 * never calls configureMargin.
 */
package app.archive4

import app.chat.text.ViewInsetsApplier

object LandscapeStatusInsetsOnly : Function1<ViewInsetsApplier, Unit> {

    override fun invoke(applier: ViewInsetsApplier) {
        applier.configurePadding(LandscapeStatusAndNavInsetsAlt)
    }
}
