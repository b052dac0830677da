package app.breach.ui2

import com.dorlalin.core.entity.breach.BreachTimelineItem

/**
 * TimelineItemClick - Click handler for timeline items
 *
 * Invokes onItemClick with the captured timeline item.
 */
class TimelineItemClick(
    private val item: BreachTimelineItem,
    private val onItemClick: (BreachTimelineItem) -> Unit
) : () -> Unit {
    /**
     * Every call passes the same item captured at construction.
     */
    override fun invoke() = onItemClick(item)
}
