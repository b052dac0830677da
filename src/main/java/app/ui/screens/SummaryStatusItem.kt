/*
 * Renders a summary model as a styled card, with its icon as the badge, its title converted to an
 * annotated string using the current screen density, and its subtitle as is.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import app.model.ValleBexSummaryModel
import app.breach.ui2.StyledCard
import app.cards2.toAnnotatedString

/**
 * List item showing the summary as an InfoCard.
 */
class SummaryStatusItem(
    private val status: ValleBexSummaryModel
) {
    @Composable
    fun Content() {
        StyledCard(
            badgeIcon = status.icon,
            title = toAnnotatedString(status.title, LocalDensity.current),
            subtitle = status.subtitle
        )
    }
}
