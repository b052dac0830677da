/*
 * Renders the data-breaches summary header as a StyledCard with badge icon and subtitle, plus a
 * title turned into an AnnotatedString using the current screen density.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import app.model.DataBreachesSummaryModel
import app.cards2.toAnnotatedString
import app.breach.ui2.StyledCard

@Composable
internal fun HeaderItemLambda(header: DataBreachesSummaryModel) {
    LocalDensity.current.let {
        StyledCard(
            badgeIcon = header.icon,
            title = toAnnotatedString(text = header.title, density = it),
            subtitle = header.subtitle
        )
    }
}
