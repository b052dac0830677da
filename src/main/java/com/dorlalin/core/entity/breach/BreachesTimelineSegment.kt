package com.dorlalin.core.entity.breach

/**
 * A segment of the breaches timeline: a header and the items under it.
 *
 * @property header The title of the segment.
 * @property list The items of the segment.
 *
 * @see BreachTimelineItem
 */
data class BreachesTimelineSegment(
    val header: CharSequence,
    val list: List<BreachTimelineItem>
)
