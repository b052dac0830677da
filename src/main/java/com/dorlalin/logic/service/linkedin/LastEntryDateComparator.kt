/*
 * Orders group stats by lastEntryDate, newest first, because the arguments to compareValues are
 * swapped.
 */
package com.dorlalin.logic.service.linkedin

import com.dorlalin.core.entity.report.GroupStat

class LastEntryDateComparator : Comparator<GroupStat> {
    override fun compare(first: GroupStat, second: GroupStat): Int =
        compareValues(second.lastEntryDate, first.lastEntryDate)
}
