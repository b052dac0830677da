package app.ui.screens

import com.dorlalin.core.entity.breach.BreachTimelineItem
import app.onboarding3.BreachesTimelineViewModel

internal class BreachItemClickHandler(
    private val viewModel: BreachesTimelineViewModel
) : (BreachTimelineItem) -> Unit {

    /**
     * Any timeline item click rebuilds the whole view model state.
     */
    override fun invoke(breachItem: BreachTimelineItem) {
        viewModel.buildState()
    }
}
