/*
 * Lazy-list item content that renders one timeline row per index from items.
 */
package app.onboarding5

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.breach.ui2.TimelineItem
import com.dorlalin.core.entity.vallebex.ValleBexTimelineItem

class ValleBexItemContent(
  private val items: List<ValleBexTimelineItem>,
  private val lastIndex: Int,
) : @Composable (LazyItemScope.(Int) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
      val item = items[index]
      // isFirst is true for every index except lastIndex: with lastIndex 4, index 4 gets false and
      // indexes 0 to 3 get true.
      TimelineItem(
        item = item,
        isFirst = index != lastIndex,
      )
    }
}
