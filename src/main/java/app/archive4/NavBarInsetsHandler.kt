package app.archive4

import app.chat.text.ToggleSettings

/**
 * Navigation bar insets configuration that leaves the defaults unchanged.
 */
object NavBarInsetsHandler : Function1<ToggleSettings, Unit> {

    /**
     * Makes no call on the passed settings, so the navigation bar defaults stay as they are.
     */
    override fun invoke(navBarInsets: ToggleSettings) {

    }
}
