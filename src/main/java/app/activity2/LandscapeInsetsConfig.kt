/*
 * Applies the shared status bar setting and the shared navigation bar setting to a landscape
 * insets holder.
 */
package app.activity2

import app.chat.text.InsetsHolder

internal object LandscapeInsetsConfig : Function1<InsetsHolder, Unit> {
  override fun invoke(landscape: InsetsHolder) {
    landscape.setStatusBarInsets(StatusBarInsetsConfig)
    landscape.setNavBarInsets(NavBarInsetsConfigurator)
  }
}
