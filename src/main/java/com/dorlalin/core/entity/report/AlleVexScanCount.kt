/*
 * Pairs a date timestamp string with an integer count for reporting.
 */
package com.dorlalin.core.entity.report

data class AlleVexScanCount(
    val dateTimestamp: String,
    val count: Int
)
