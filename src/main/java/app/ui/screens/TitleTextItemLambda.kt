/*
 * Shows a RiskActivateIDTheftModel as a StyledCard with its icon and a density-aware
 * AnnotatedString title, and passes null as the subtitle.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import app.model.RiskActivateIDTheftModel
import app.cards2.toAnnotatedString
import app.breach.ui2.StyledCard

@Composable
internal fun TitleTextItemLambda(item: RiskActivateIDTheftModel) {
    LocalDensity.current.let {
        StyledCard(
            badgeIcon = item.icon,
            title = toAnnotatedString(text = item.title, density = it),
            subtitle = null
        )
    }
}
