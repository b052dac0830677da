/*
 * No-argument callback that, when invoked, pops the signup fragment's back stack through
 * popBackStackWithResultRoot.
 */
package app.ui.dialog

import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.googlestreetview.GoogleStreetSignupFragment

internal class GoogleStreetSignupAction(fragment: GoogleStreetSignupFragment) : () -> Unit {

  private val fragment = fragment

  override fun invoke() {
    fragment.popBackStackWithResultRoot()
  }
}
