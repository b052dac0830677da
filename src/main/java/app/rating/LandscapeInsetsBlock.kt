/*
 * Assigns the default-keeping status bar and navigation bar blocks to an InsetsHolder.
 */
package app.rating

import app.chat.text.InsetsHolder

object LandscapeInsetsBlock : Function1<InsetsHolder, Unit> {
    override fun invoke(holder: InsetsHolder) {
        holder.setStatusBarInsets(value = StatusBarInsetsBlock)
        holder.setNavBarInsets(value = NavBarInsetsBlock)
    }
}
