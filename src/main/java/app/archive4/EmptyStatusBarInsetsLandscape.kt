/*
 * LandscapeStatusAndNavInsets installs this no-op ToggleSettings callback for the status bar.
 */
package app.archive4

import app.chat.text.ToggleSettings

object EmptyStatusBarInsetsLandscape : Function1<ToggleSettings, Unit> {

    override fun invoke(statusBarInsets: ToggleSettings) {
        // Leaves the defaults unchanged.
    }
}
