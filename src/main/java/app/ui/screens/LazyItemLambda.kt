/*
 * A lazy-list item that draws a StyledCard from a form model. The title is turned into an
 * AnnotatedString using the current screen density, while the icon and subtitle pass through
 * unchanged.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import app.breach.ui2.StyledCard
import app.cards2.toAnnotatedString
import app.model.RiskIDTheftFormModel

class LazyItemLambda(
    private val item: RiskIDTheftFormModel
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        StyledCard(
            badgeIcon = item.icon,
            title = toAnnotatedString(
                item.title,
                LocalDensity.current
            ),
            subtitle = item.subtitle
        )
    }
}
