/*
 * Orders activity infos by their operation's sortIndex, ascending, so lower indices come first in
 * the protection card text.
 */
package com.dorlalin.logic.service.linkedin

import com.dorlalin.core.entity.protect.ActivityProtectionInfo

class SortIndexComparator : Comparator<ActivityProtectionInfo> {
    override fun compare(first: ActivityProtectionInfo, second: ActivityProtectionInfo): Int =
        compareValues(first.serviceOperation.sortIndex, second.serviceOperation.sortIndex)
}
