/*
 * Holds a start and an end Calendar as one date range.
 */
package com.dorlalin.core.entity.date

import java.util.Calendar

data class CalendarRange(
    val start: Calendar,
    val end: Calendar
)
