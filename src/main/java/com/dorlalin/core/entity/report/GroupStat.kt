/*
 * Holds one group's id, its latest entry time and its data count.
 */
package com.dorlalin.core.entity.report

data class GroupStat(
    val id: String,
    val lastEntryDate: Long,
    val dataCount: Int,
)
