/*
 * Turns off both top and bottom padding for navigation bar insets.
 */
package app.activity2

import app.chat.text.ToggleSettings

internal object NavBarInsetsConfigurator : Function1<ToggleSettings, Unit> {
  override fun invoke(navBarInsets: ToggleSettings) {
    navBarInsets.topPadding = false
    navBarInsets.bottomPadding = false
  }
}
