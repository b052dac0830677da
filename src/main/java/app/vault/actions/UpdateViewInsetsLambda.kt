/*
 * View-insets callback that sets landscape handling to a LandscapeInsetsLambda.
 */
package app.vault.actions

import app.chat.text.ViewInsetsApplier

class UpdateViewInsetsLambda : Function1<ViewInsetsApplier, Unit> {
  override fun invoke(it: ViewInsetsApplier) {
    it.landscape(LandscapeInsetsLambda())
  }
}
