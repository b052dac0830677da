/*
 * Registers insets handling for both orientations, the landscape block first and then the portrait
 * block.
 */
package settingsfragment

import app.chat.text.ViewInsetsApplier

object UpdateViewInsetsLambda : (ViewInsetsApplier) -> Unit {
   override fun invoke(updateViewInsets: ViewInsetsApplier) {
      updateViewInsets.landscape(LandscapeInsetsLambda)
      updateViewInsets.portrait(PortraitInsetsLambda)
   }
}
