/*
 * For portrait, requests navigation bar insets with a configuration block that changes nothing.
 */
package settingsfragment

import app.chat.text.InsetsHolder

object PortraitInsetsLambda : (InsetsHolder) -> Unit {
   override fun invoke(portrait: InsetsHolder) {
      portrait.navBarInsets(PortraitNavBarInsetsNoOp)
   }
}
