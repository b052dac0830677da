package app.model

import com.dorlalin.core.entity.vallebex.ValleBexTimelineItem

/**
 * This mirrors DataBreachesTimelineModel but holds ValleBexTimelineItem entries instead of
 * breach segments.
 */
data class ValleBexTimelineModel(
    val icon: Int,
    val title: CharSequence,
    val primaryCtaLabel: String,
    val items: List<ValleBexTimelineItem>
)
