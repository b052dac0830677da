/*
 * Sets portrait insets by handing the portrait nav bar settings to the holder.
 */
package app.chat.dialog

import app.chat.text.InsetsHolder

object PortraitInsets : (InsetsHolder) -> Unit {
    override fun invoke(insetsHolder: InsetsHolder) {
        insetsHolder.navBarInsets(PortraitNavBarInsets)
    }
}
