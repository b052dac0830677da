/*
 * Refills the shared pager store with the overview's sub-briefs, moving the clicked one to the
 * front, then opens the detail pager at index 0. It returns silently without data or sub-briefs.
 */
package app.briefing3

import com.dorlalin.core.entity.item.Index
import com.dorlalin.core.entity.weekbriefing.BriefItem

internal suspend fun WeeklyBriefingViewModel.handle(clicked: BriefItem) {
    val data = briefingData ?: return
    val items = data.overviewBrief.subBriefs ?: return
    val allStoreItems = items.toMutableList()
    val index = allStoreItems.indexOfFirst { it.identifier == clicked.identifier }
    // Show the clicked brief first
    if (index != -1) {
        with(allStoreItems) {
            // For example, clicking the third of [a, b, c] gives [c, a, b].
            add(0, removeAt(index))
        }
    }
    with(weeklyBriefingPager.store.items) {
        clear()
        addAll(allStoreItems)
    }
    channel.send(WeeklyBriefingViewModel.Event.ShowBriefDetailScreen(Index(0)))
}
