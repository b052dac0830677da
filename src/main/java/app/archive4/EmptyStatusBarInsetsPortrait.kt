/*
 * PortraitStatusBarInsets2 uses this status bar callback, which accepts a ToggleSettings and does
 * nothing.
 */
package app.archive4

import app.chat.text.ToggleSettings

object EmptyStatusBarInsetsPortrait : Function1<ToggleSettings, Unit> {

    override fun invoke(statusBarInsets: ToggleSettings) {
        // Leaves the defaults unchanged.
    }
}
