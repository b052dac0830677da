/*
 * Sets an InsetsHolder's status bar and nav bar callbacks to the Alt landscape objects;
 * LandscapeStatusInsetsOnly applies this to padding.
 */
package app.archive4

import app.chat.text.InsetsHolder

object LandscapeStatusAndNavInsetsAlt : Function1<InsetsHolder, Unit> {

    override fun invoke(insets: InsetsHolder) {
        insets.setStatusBarInsets(EmptyStatusBarInsetsLandscapeAlt)
        insets.setNavBarInsets(EmptyNavBarInsetsLandscapeAlt)
    }
}
