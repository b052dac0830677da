/*
 * Builds the per-index row lambda for a lazy list of briefs; each call looks up its item, picks a
 * divider and corner shape from the first and last items, and draws a BriefItemRow with its own
 * click handler.
 */
package app.briefing.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import com.dorlalin.core.entity.weekbriefing.BriefItem
import com.dorlalin.ui.weeklybriefing.WeeklyBriefingFragment

internal fun briefItemContent(
    items: List<BriefItem>,
    lastItem: BriefItem,
    firstItem: BriefItem,
    fragment: WeeklyBriefingFragment
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    val showDivider = item != lastItem
    // Only the outer rows of the list get rounded corners
    val shape = when {
        // A one-row list matches here first and gets full medium rounding, not just top or bottom
        // corners.
        firstItem == lastItem -> MaterialTheme.shapes.medium
        item == firstItem -> MaterialTheme.shapes.firstItemShape()
        item == lastItem -> MaterialTheme.shapes.lastItemShape()
        else -> null
    }
    val color = MaterialTheme.colors.background
    BriefItemRow(item, showDivider, shape, color, BriefItemClickHandler(item, fragment))
}
