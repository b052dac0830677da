/*
 * Submit callback: reads the fragment's booster flag and calls the viewModel's submit with it,
 * inside a coroutine in the viewModel's scope.
 */
package app.ui.navigation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.dorlalin.ui.sollalio.SollaLioReviewFragment

internal class SollaLioSubmitAction(fragment: SollaLioReviewFragment) : () -> Unit {

  private val fragment = fragment

  override fun invoke() {
    val viewModel = fragment.viewModel
    val fromBooster = fragment.isFromBooster()
    viewModel.viewModelScope.launch {
      viewModel.submit(fromBooster)
    }
  }
}
