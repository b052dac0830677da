/*
 * Sets landscape insets by handing the landscape nav bar settings to the holder.
 */
package app.chat.dialog

import app.chat.text.InsetsHolder

object LandscapeInsets : (InsetsHolder) -> Unit {
    override fun invoke(insetsHolder: InsetsHolder) {
        insetsHolder.navBarInsets(LandscapeNavBarInsets)
    }
}
