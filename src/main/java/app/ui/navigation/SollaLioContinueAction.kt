/*
 * Continue callback: calls the viewModel's onboardContinue with the fragment's booster flag,
 * inside a coroutine in the viewModel's scope, which is cancelled when the viewModel is cleared.
 */
package app.ui.navigation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.dorlalin.ui.sollalio.SollaLioReviewFragment

internal class SollaLioContinueAction(fragment: SollaLioReviewFragment) : () -> Unit {

  private val fragment = fragment

  override fun invoke() {
    val viewModel = fragment.viewModel
    // The flag is read before launch, so the coroutine uses the value from the moment of the call.
    val fromBooster = fragment.isFromBooster()
    viewModel.viewModelScope.launch {
      viewModel.onboardContinue(fromBooster)
    }
  }
}
