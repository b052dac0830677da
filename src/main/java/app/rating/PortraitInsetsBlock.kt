/*
 * Assigns only the default-keeping portrait status bar block to an InsetsHolder.
 */
package app.rating

import app.chat.text.InsetsHolder

object PortraitInsetsBlock : Function1<InsetsHolder, Unit> {
    override fun invoke(holder: InsetsHolder) {
        holder.setStatusBarInsets(value = PortraitStatusBarInsetsBlock)
    }
}
