/*
 * Handles the skip tap: it either starts the next-booster lookup in viewModelScope without waiting
 * for it, or sends Dismissed straight away.
 */
package app.briefing3

import androidx.lifecycle.viewModelScope
import app.briefing3.BriefingCompletedViewModel.BriefingCompletedEvent.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnSkipClickedContinuation(
    private val openNextBooster: Boolean,
    private val viewModel: BriefingCompletedViewModel
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    with(viewModel) {
      if (openNextBooster) {
        viewModelScope.launch { OpenNextBoosterContinuation(viewModel).invoke(this) }
      } else {
        eventChannel.send(Dismissed)
      }
    }
  }
}
