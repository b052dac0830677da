package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import app.model.ValleBexSummaryModel
import app.breach.ui2.InfoCard
import app.ui.text.toStyledText

/**
 * List item showing the summary as an InfoCard.
 */
class StatusItem(
    private val status: ValleBexSummaryModel
) {
    @Composable
    fun Content() {
        // The title is styled using the current screen density; the subtitle is passed through as
        // is.
        InfoCard(
            icon = status.icon,
            title = status.title.toStyledText(LocalDensity.current),
            subtitle = status.subtitle
        )
    }
}
