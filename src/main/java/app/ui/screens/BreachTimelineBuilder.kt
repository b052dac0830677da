/*
 * Fills a lazy list with a breach timeline. It adds a header and an icon, then each breach event
 * with its checklist items, and ends with a trailing icon.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import app.model.DataBreachesTimelineModel
import app.onboarding3.BreachesTimelineViewModel

/**
 * Implements (LazyListScope) -> Unit, so an instance can be passed straight to a lazy list's
 * content parameter. Items are added without keys.
 */
internal class BreachTimelineBuilder(
    private val segments : DataBreachesTimelineModel,
    private val viewModel : BreachesTimelineViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) = with(scope) {
        // For events holding 2 and 1 items, the order is: header, icon, event header, spacer,
        // block, text, block, divider, event header, spacer, block, trailing. That makes 12 items
        // in all. With no events, only 3 items are added.
        item { BreachTimelineHeader(segments) }
        item(content = ItemSingletons.iconItemLambda)
        val items = segments.items
        for (index in items.indices) {
            val breachEvent = items[index]
            // The divider goes between events, not before the first one. Text items are placed
            // between checklist blocks in the same way.
            if (index != 0) item(content = ItemSingletons.dividerItemLambda)
            item { BreachHeaderItem(breachEvent) }
            item(content = ItemSingletons.spacerItemLambda)
            val timelineItems = breachEvent.list
            for (itemIndex in timelineItems.indices) {
                val checkbox = timelineItems[itemIndex]
                if (itemIndex != 0) item(content = ItemSingletons.textItemLambda)
                
                item {
                    BreachTimelineItemBlock(checkbox,viewModel)
                }
                
            }
        }
        item(content = ItemSingletons.trailingIconLambda)
    }
}
