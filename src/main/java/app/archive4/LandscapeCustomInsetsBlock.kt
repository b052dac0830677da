/*
 * Installs StatusBarInsetsHandler and NavBarInsetsHandler as the given holder's status-bar and
 * nav-bar handlers.
 */
package app.archive4

import app.chat.text.InsetsHolder

internal object LandscapeCustomInsetsBlock : (InsetsHolder) -> Unit {
    override fun invoke(holder: InsetsHolder) {
        holder.setStatusBarInsets(StatusBarInsetsHandler)
        holder.setNavBarInsets(NavBarInsetsHandler)
    }
}
