/*
 * Timeline content whose title is typed as CharSequence, so it accepts styled text as well as a
 * String, and which has no default icon.
 */
package app.model

import androidx.annotation.DrawableRes
import com.dorlalin.core.entity.breach.BreachesTimelineSegment

data class DataBreachesTimelineModel(
    @DrawableRes val icon: Int,
    val title: CharSequence,
    val primaryCtaLabel: String,
    val items: List<BreachesTimelineSegment>,
)
