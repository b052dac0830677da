/*
 * LandscapeStatusAndNavInsetsAlt installs this ToggleSettings callback, which does nothing, as the
 * status bar setting.
 */
package app.archive4

import app.chat.text.ToggleSettings

object EmptyStatusBarInsetsLandscapeAlt : Function1<ToggleSettings, Unit> {

    override fun invoke(statusBarInsets: ToggleSettings) {
        // Leaves the defaults unchanged.
    }
}
