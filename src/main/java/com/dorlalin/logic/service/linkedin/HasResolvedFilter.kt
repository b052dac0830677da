/*
 * Predicate that keeps only activities whose weeklyResolveCount is above zero.
 */
package com.dorlalin.logic.service.linkedin

import com.dorlalin.core.entity.protect.ActivityProtectionInfo

object HasResolvedFilter : (ActivityProtectionInfo) -> Boolean {
    override fun invoke(activity: ActivityProtectionInfo): Boolean = activity.weeklyResolveCount > 0
}
