package com.dorlalin.core.entity.date

/**
 * Class which stores briefing's week date range and data gathering date range as Calendar
 */
data class WeeklyBriefingCalendarRange(
    val weekRange: CalendarRange,
    val dataRange: CalendarRange
)
