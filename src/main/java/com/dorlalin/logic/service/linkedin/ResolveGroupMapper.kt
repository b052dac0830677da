/*
 * Folds one map entry of resolve stats into a GroupStat that holds the key, the latest stat date
 * and the summed resolved counts; an empty list gives null. Example: dates 100, 300 and 200 with
 * counts 2, 3 and 1 give date 300 and sum 6.
 */
package com.dorlalin.logic.service.linkedin

import com.dorlalin.core.entity.report.GroupStat
import com.dorlalin.core.entity.report.ResolveStat

object ResolveGroupMapper : (Map.Entry<String, List<ResolveStat>>) -> GroupStat? {
    override fun invoke(entry: Map.Entry<String, List<ResolveStat>>): GroupStat? {
        val id = entry.key
        val stats = entry.value
        val lastEntry = stats.maxByOrNull { it.date }
        if (lastEntry != null) {
            val lastEntryDate = lastEntry.date
            var sum = 0
            for (e in stats) {
                sum += e.resolvedCount
            }
            return GroupStat(
                id, lastEntryDate, sum
            )
        }
        return null
    }
}
