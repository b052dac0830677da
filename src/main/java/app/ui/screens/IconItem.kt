/*
 * Adds one lazy-list entry: a styled card badged with the model's icon and titled with annotated
 * text built at the current density, with no subtitle.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.platform.LocalDensity
import app.model.RiskProtectWiFiModel
import app.cards2.toAnnotatedString
import app.breach.ui2.StyledCard

internal fun LazyListScope.iconItem(model: RiskProtectWiFiModel) {
    item {
        StyledCard(
            badgeIcon = model.icon,
            title = toAnnotatedString(model.title, LocalDensity.current),
            subtitle = null,
        )
    }
}
