/*
 * Loads every overview sub-brief into the shared pager store in its given order and opens the
 * detail screen at the first one. It does nothing without data.
 */
package app.briefing3

import com.dorlalin.core.entity.item.Index

internal suspend fun WeeklyBriefingViewModel.handle() {
    val data = briefingData ?: return
    val items = data.overviewBrief.subBriefs ?: return
    with(weeklyBriefingPager.store.items) {
        clear()
        addAll(items)
    }
    channel.send(WeeklyBriefingViewModel.Event.ShowBriefDetailScreen(Index(0)))
}
