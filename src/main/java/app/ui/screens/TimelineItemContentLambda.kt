package app.ui.screens

import com.dorlalin.core.entity.vallebex.ValleBexTimelineItem
import app.breach.ui2.TimelineItem
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class TimelineItemContentLambda(
    val items: List<ValleBexTimelineItem>,
    val lastIndex: Int
) : kotlin.jvm.functions.Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Slot 0xe tracks scope and 0x70 tracks index. The 0x2db test must equal 146 to take the
        // first branch.
        var dirty = if ((changed and 0xe) == 0) (if (composer.J(scope)) 4 else 2) or changed else changed
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        if ((dirty and 0x2db) == 146 && composer.j()) {
            composer.E()
        } else {
            // index must lie within items. With 3 items and lastIndex 2, items 0 and 1 get a
            // progress line and item 2 does not.
            TimelineItem(
                modifier = null,
                item = this.items.get(index),
                hasProgressLine = index != this.lastIndex,
                ch = composer,
                chh = 64,
                chh1 = 1
            )
        }
    }
}
