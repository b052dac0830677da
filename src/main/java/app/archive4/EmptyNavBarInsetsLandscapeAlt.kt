/*
 * A stateless singleton callback that ignores the ToggleSettings it is given.
 */
package app.archive4

import app.chat.text.ToggleSettings

object EmptyNavBarInsetsLandscapeAlt : Function1<ToggleSettings, Unit> {

    override fun invoke(navBarInsets: ToggleSettings) {
        // Leaves the defaults unchanged.
    }
}
