/*
 * Pairs a scan count with the date it was tallied for.
 */
package com.dorlalin.core.entity.report

data class DataLeakMonitoringScanCount(
    val dateTimestamp: String,
    val count: Int,
)
