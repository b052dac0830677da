/*
 * Starts marking the briefing as seen, then either opens the next booster when autoShow is set or
 * sends Dismiss.
 */
package app.briefing3

import androidx.lifecycle.viewModelScope
import app.briefing3.WeeklyBriefingViewModel.Event
import kotlinx.coroutines.launch

class SkipWeeklyBriefingCoroutine(
    private val viewModel: WeeklyBriefingViewModel,
) {
    suspend operator fun invoke() {
        // This is launched rather than awaited, so the navigation event can be sent before
        // seen-marking finishes.
        viewModel.viewModelScope.launch {
            SetSeenWeeklyBriefingCoroutine(viewModel).invoke()
        }

        if (viewModel.autoShow)
            viewModel.viewModelScope.launch {
                OpenNextBoosterCoroutine(viewModel).invoke()
            }
        else{
            // Close the view.
            viewModel.channel.send(Event.Dismiss)
        }

    }
}
