package app.archive4

import app.chat.text.ToggleSettings

/**
 * Status bar insets configuration that leaves the defaults unchanged.
 */
object StatusBarInsetsHandler : Function1<ToggleSettings, Unit> {

    /**
     * Makes no call on the passed settings, so the status bar defaults stay as they are.
     */
    override fun invoke(statusBarInsets: ToggleSettings) {

    }
}
