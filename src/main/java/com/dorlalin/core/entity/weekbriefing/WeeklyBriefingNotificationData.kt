/*
 * Immutable pair of title and summary text, both required and non-null.
 */
package com.dorlalin.core.entity.weekbriefing

data class WeeklyBriefingNotificationData(
    val title: CharSequence,
    val summary: CharSequence
)
