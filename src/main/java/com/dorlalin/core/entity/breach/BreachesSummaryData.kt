package com.dorlalin.core.entity.breach

/**
 * The years and summary may each be null whatever count is.
 */
data class BreachesSummaryData(
    /**
     * The number of breaches.
     */
    val count: Int,
    /** The year of the oldest breach. */
    val oldestBreachYear: String?,
    /** The year of the latest breach. */
    val latestBreachYear: String?,
    /** Text summary of the breaches. */
    val summary: String?
)
