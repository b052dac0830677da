/*
 * Gives a portrait insets holder only the shared status bar setting and leaves its navigation bar
 * insets alone.
 */
package app.activity2

import app.chat.text.InsetsHolder

internal object PortraitInsetsConfig : Function1<InsetsHolder, Unit> {
  override fun invoke(portrait: InsetsHolder) {
    portrait.setStatusBarInsets(StatusBarInsetsConfig)
  }
}
