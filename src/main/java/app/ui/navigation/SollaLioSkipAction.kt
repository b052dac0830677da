/*
 * Skip callback: reads the fragment's booster flag and calls the viewModel's skip with it, inside
 * a coroutine in the viewModel's scope.
 */
package app.ui.navigation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.dorlalin.ui.sollalio.SollaLioReviewFragment

internal class SollaLioSkipAction(fragment: SollaLioReviewFragment) : () -> Unit {

  private val fragment = fragment

  override fun invoke() {
    val viewModel = fragment.viewModel
    val fromBooster = fragment.isFromBooster()
    viewModel.viewModelScope.launch {
      viewModel.skip(fromBooster)
    }
  }
}
