/*
 * Gives an InsetsHolder EmptyStatusBarInsetsPortraitAlt as its status bar callback, and leaves the
 * nav bar unset.
 */
package app.archive4

import app.chat.text.InsetsHolder

object PortraitStatusBarInsetsAlt : Function1<InsetsHolder, Unit> {

    override fun invoke(insets: InsetsHolder) {
        insets.setStatusBarInsets(EmptyStatusBarInsetsPortraitAlt)
    }
}
