/*
 * A no-argument callback that passes its captured fragment to popBackStackWithResultRoot on every
 * invocation.
 */
package app.torrinix.nav

import com.dorlalin.ui.torrinix.TorriNixFragment
import app.nav.popBackStackWithResultRoot

class TorriNixActionLambda(
  private val fragment: TorriNixFragment
) : () -> Unit {
  override fun invoke() {
    popBackStackWithResultRoot(fragment)
  }
}
