/*
 * Handles a call-to-action tap on the briefing-completed screen. A feedback reaction is tracked
 * and sent as a feedback event. Any other reaction either opens the next booster or dismisses the
 * screen.
 */
package app.briefing3

import androidx.lifecycle.viewModelScope
import app.briefing3.BriefingCompletedViewModel.BriefingCompletedEvent.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnCtaClickedContinuation(
    private val reaction: String?, private val viewModel: BriefingCompletedViewModel,
    private val openNextBooster: Boolean
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    with(viewModel) {
      // Exact string match; null or any other text falls through to else.
      when (reaction) {
        "helpful" -> {
          analyticsManager.trackSearch("helpful")
          eventChannel.send(HelpfulFeedback)
        }
        "not helpful" -> {
          analyticsManager.trackSearch("not helpful")
          eventChannel.send(NotHelpfulFeedback)
        }
        else -> {
          if (openNextBooster) {
            // Runs in viewModelScope, not the passed scope, so this returns before the booster
            // lookup finishes.
            viewModelScope.launch { OpenNextBoosterContinuation(viewModel).invoke(this) }
          } else {
            eventChannel.send(Dismissed)
          }
        }
      }
    }
  }
}
