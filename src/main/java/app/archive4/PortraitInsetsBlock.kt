/*
 * Sets only the holder's status-bar handler, to PortraitStatusBarInsets; this block does not touch
 * the nav-bar handler.
 */
package app.archive4

import app.chat.text.InsetsHolder

internal object PortraitInsetsBlock : (InsetsHolder) -> Unit {
    override fun invoke(holder: InsetsHolder) {
        holder.setStatusBarInsets(PortraitStatusBarInsets)
    }
}
