/*
 * A stateless callback that takes a ToggleSettings and returns without touching it.
 */
package app.archive4

import app.chat.text.ToggleSettings

object EmptyNavBarInsetsLandscape : Function1<ToggleSettings, Unit> {

    override fun invoke(navBarInsets: ToggleSettings) {
        // Leaves the defaults unchanged.
    }
}
