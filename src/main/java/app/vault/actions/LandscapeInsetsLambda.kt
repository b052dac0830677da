/*
 * Sets navigation-bar insets through a NavBarInsetsLambda, whose body is empty.
 */
package app.vault.actions

import app.chat.text.InsetsHolder

class LandscapeInsetsLambda : Function1<InsetsHolder, Unit> {
  override fun invoke(obj: InsetsHolder) {
    obj.navBarInsets(NavBarInsetsLambda())
  }
}
