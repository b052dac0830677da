/*
 * PortraitStatusBarInsetsAlt uses this status bar callback, which leaves its ToggleSettings
 * argument untouched.
 */
package app.archive4

import app.chat.text.ToggleSettings

object EmptyStatusBarInsetsPortraitAlt : Function1<ToggleSettings, Unit> {

    override fun invoke(statusBarInsets: ToggleSettings) {
        // Leaves the defaults unchanged.
    }
}
