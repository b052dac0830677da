/*
 * Records one scan operation: when it ran, its data count, whether it was an activity scan, and
 * its group.
 */
package com.dorlalin.core.entity.report

data class ReadStat(
    val id: String,
    val serviceType: String,
    val operationName: String,
    val date: Long,
    val dataCount: Int,
    val isActivityScan: Boolean,
    val visibilityContext: String,
    val scanGroupId: String,
    val account: String?,
    val operationIdentifier: String?
)
