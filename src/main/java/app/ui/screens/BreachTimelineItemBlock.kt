/*
 * Shows one breach timeline entry and routes its clicks through a BreachItemClickHandler built
 * from the view model, so any click reloads the timeline view state.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dorlalin.core.entity.breach.BreachTimelineItem
import app.breach.ui2.BreachTimelineItemView
import app.onboarding3.BreachesTimelineViewModel

@Composable
internal fun LazyItemScope.BreachTimelineItemBlock(
    breachItem: BreachTimelineItem,
    viewModel: BreachesTimelineViewModel
) {
    val clickHandler = BreachItemClickHandler(viewModel)

    BreachTimelineItemView(breachItem, clickHandler)
}
