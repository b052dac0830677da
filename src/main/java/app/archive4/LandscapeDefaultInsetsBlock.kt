/*
 * Installs LandscapeStatusBarInsets and LandscapeNavBarInsets, both with empty bodies, as the
 * holder's status-bar and nav-bar handlers.
 */
package app.archive4

import app.chat.text.InsetsHolder

internal object LandscapeDefaultInsetsBlock : (InsetsHolder) -> Unit {
    override fun invoke(holder: InsetsHolder) {
        holder.setStatusBarInsets(LandscapeStatusBarInsets)
        holder.setNavBarInsets(LandscapeNavBarInsets)
    }
}
