/*
 * Wraps one search-summary view state as a lazy-list item that shows an info card with a fixed red
 * exclamation badge and the state's title and subtitle.
 */
package app.circle.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.circle.state.CircleMyTeamSearchSummaryViewState
import app.breach.ui2.InfoCard
import com.dorlalin.R

class BadgeItemContent(private val badge: CircleMyTeamSearchSummaryViewState) {

    @Composable
    fun LazyItemScope.Content() {
        InfoCard(
            badgeIcon = R.drawable.ic_badge_red_exclamation,
            title = badge.title,
            subtitle = badge.subtitle
        )
    }

}
