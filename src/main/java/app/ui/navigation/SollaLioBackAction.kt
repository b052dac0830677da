/*
 * Callback that forwards to the host activity's back press; if the fragment has no activity,
 * invoking it does nothing.
 */
package app.ui.navigation

import com.dorlalin.ui.sollalio.SollaLioReviewFragment

internal class SollaLioBackAction(fragment: SollaLioReviewFragment) : () -> Unit {

  private val fragment = fragment

  override fun invoke() {
    fragment.activity?.onBackPressed()
  }
}
