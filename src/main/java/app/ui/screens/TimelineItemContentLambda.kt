/*
 * Draws the timeline entry at a given index, with a divider after every entry except the one at
 * lastIndex; the caller supplies lastIndex instead of it being derived from items.
 */
package app.ui.screens

import com.dorlalin.core.entity.vallebex.ValleBexTimelineItem
import app.breach.ui2.TimelineItem
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class TimelineItemContentLambda(
    val items: List<ValleBexTimelineItem>,
    val lastIndex: Int
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
            // items.get throws IndexOutOfBoundsException for an index outside items.
            TimelineItem(
                item = this.items.get(index),
                showDivider = index != this.lastIndex
            )
    }
}
