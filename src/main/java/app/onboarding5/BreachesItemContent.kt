/*
 * Lazy-list item content that renders the breach timeline segment at each index and passes the
 * shared key provider through.
 */
package app.onboarding5

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.breach.ui2.BreachesTimeline
import com.dorlalin.core.entity.breach.BreachesTimelineSegment

class BreachesItemContent(
  private val segments: List<BreachesTimelineSegment>,
  private val keyProvider: (Int) -> Any,
  // Change flags of the enclosing composable.
  private val flags: Int,
): @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
      // The index must be within segments, so the list's item count has to match segments.size.
      val segment = segments[index]

      BreachesTimeline(
        segment = segment,
        index = index,
        keyProvider = keyProvider,
      )
    }
}
