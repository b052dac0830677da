/*
 * Callback that returns the given fragment through popBackStackWithResultRoot.
 */
package app.vault.actions

import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.vault.Universal2FAQRCodeFragment

class ShowDialogLambda(
    val fragment: Universal2FAQRCodeFragment,
) : Function0<Unit> {
  override fun invoke() {
    fragment.popBackStackWithResultRoot()
  }
}
