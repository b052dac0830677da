/*
 * Renders one info row as a styled card with the model's header icon and its title turned into an
 * annotated string at the current screen density; the third card argument is null.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import app.breach.ui2.StyledCard
import app.model.HearOfJumboModel
import app.cards2.toAnnotatedString

@Composable
internal fun LazyItemScope.InfoRowItem(infoItem: HearOfJumboModel) {
    val icon = infoItem.headerIcon
    val density = LocalDensity.current
    StyledCard(
        icon,
        toAnnotatedString(infoItem.title, density),
        null
    )
}
