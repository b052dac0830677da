/*
 * Assigns StatusBarInsetsNoop and then NavBarInsetsNoop to an InsetsHolder; UpdateViewInsets uses
 * this for padding.
 */
package app.archive4

import app.chat.text.InsetsHolder

object LandscapeInsets : Function1<InsetsHolder, Unit> {

    override fun invoke(insets: InsetsHolder) {
        insets.setStatusBarInsets(StatusBarInsetsNoop)
        insets.setNavBarInsets(NavBarInsetsNoop)
    }
}
