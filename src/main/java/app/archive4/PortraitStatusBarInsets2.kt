/*
 * Sets only the status bar callback of an InsetsHolder, to EmptyStatusBarInsetsPortrait.
 */
package app.archive4

import app.chat.text.InsetsHolder

object PortraitStatusBarInsets2 : Function1<InsetsHolder, Unit> {

    override fun invoke(insets: InsetsHolder) {
        insets.setStatusBarInsets(EmptyStatusBarInsetsPortrait)
    }
}
