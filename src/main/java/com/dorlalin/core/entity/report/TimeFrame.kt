/*
 * Lists the time frames a report can cover, including FOREVER and UNSPECIFIED.
 */
package com.dorlalin.core.entity.report

enum class TimeFrame {
    TODAY,
    WEEK,
    MONTH,
    YEAR,
    FOREVER,
    UNSPECIFIED,
}
