/*
 * Gives an InsetsHolder the landscape status bar and nav bar callbacks, neither of which changes
 * its ToggleSettings.
 */
package app.archive4

import app.chat.text.InsetsHolder

object LandscapeStatusAndNavInsets : Function1<InsetsHolder, Unit> {

    override fun invoke(insets: InsetsHolder) {
        insets.setStatusBarInsets(EmptyStatusBarInsetsLandscape)
        insets.setNavBarInsets(EmptyNavBarInsetsLandscape)
    }
}
