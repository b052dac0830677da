/*
 * Loads weekly briefing data into the view model, then either skips the briefing when it holds no
 * briefings or publishes a new view state. Missing data sends Dismiss instead.
 */
package app.briefing3

import androidx.lifecycle.viewModelScope
import app.briefing.WeeklyBriefingDataPVS
import app.briefing3.WeeklyBriefingViewModel.Event
import com.dorlalin.R
import kotlinx.coroutines.launch

class UpdateViewStateCoroutine(
    private val viewModel: WeeklyBriefingViewModel,
) {

    suspend operator fun invoke() {
        viewModel.weeklyBriefingService.getWeeklyBriefData(null)?.let {
            viewModel.briefingData = it;

            // A briefingsCount of zero hands off to the skip flow in a new coroutine, and the view
            // state is left unchanged.
            if (viewModel.briefingData?.briefingsCount == 0)
                viewModel.viewModelScope.launch {
                    SkipWeeklyBriefingCoroutine(viewModel).invoke()
                }
            else {
                viewModel.briefingData?.let { briefingData ->
                    val overviewBrief = briefingData.overviewBrief
                    // Copies the overview brief and gives every sub-brief a right-chevron end
                    // icon; a null subBriefs list stays null.
                    val data = WeeklyBriefingDataPVS(
                        overviewBrief.copy(
                            subBriefs = overviewBrief.subBriefs?.map { it.copy(endIcon = R.drawable.ic_chevron_right_24dp) }
                        )
                    )
                    viewModel.state.value = viewModel.currentViewState.copy(data.data)
                }
            }
        }
            ?: viewModel.channel.send(Event.Dismiss)
    }
}
