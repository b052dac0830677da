/*
 * For landscape, requests navigation bar insets with a configuration block that changes nothing.
 */
package settingsfragment

import app.chat.text.InsetsHolder

object LandscapeInsetsLambda : (InsetsHolder) -> Unit {
   override fun invoke(landscape: InsetsHolder) {
      landscape.navBarInsets(LandscapeNavBarInsetsNoOp)
   }
}
