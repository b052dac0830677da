/*
 * Turns off top padding for status bar insets and leaves the other flags as they are.
 */
package app.activity2

import app.chat.text.ToggleSettings

internal object StatusBarInsetsConfig : Function1<ToggleSettings, Unit> {
  override fun invoke(statusBarInsets: ToggleSettings) {
    statusBarInsets.topPadding = false
  }
}
