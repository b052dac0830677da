/*
 * Adds a briefing to a lazy list: its header and a spacer, then the sub-briefs meant for the list
 * as rows, then a footer spacer.
 */
package app.briefing.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.dorlalin.core.entity.weekbriefing.BriefItem
import app.briefing.ui.ItemSpacerComposables.firstItemSpacerLambda as afterHeaderItem
import app.briefing.ui.ItemSpacerComposables.secondItemSpacerLambda as listFooterItem
import com.dorlalin.ui.weeklybriefing.WeeklyBriefingFragment

internal fun LazyListScope.weeklyBriefingContent(brief: BriefItem, fragment: WeeklyBriefingFragment) {
    item { BriefHeader(brief) }
    item(content = afterHeaderItem)
    val subBriefs = brief.subBriefs
    // A null sub-brief list adds nothing after the spacer.
    if (subBriefs != null) {
        // Briefs shown only as paged screens stay out of the list
        val list = ArrayList<BriefItem>()
        for (subBrief in subBriefs) {
            if (!subBrief.onlyShowAsPagedScreen) {
                list.add(subBrief)
            }
        }
        // If no sub-briefs can be listed, the footer is skipped too; this check also keeps first()
        // and last() from throwing on an empty list.
        if (list.isNotEmpty()) {
            val first = list.first()
            val last = list.last()
            // The key is null, so rows are identified by position.
            items(
                list.size,
                null,
                IndexedContentType(list, NullContentType),
                briefItemContent(list, last, first, fragment)
            )
            item(content = listFooterItem)
        }
    }
}
