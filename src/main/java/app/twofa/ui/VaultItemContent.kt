/*
 * Renders one manual-entry vault row as an InfoCard; a null item gives a card with no icon or
 * title, and no subtitle is ever shown.
 */
package app.twofa.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.breach.ui2.InfoCard
import app.velrevan.VelreVanManualModel

@Composable
fun LazyItemScope.VaultItemContent(
    item: VelreVanManualModel?,
) {
    InfoCard(
        badgeIcon = item?.icon,
        title = item?.title,
        subtitle = null,
    )
}
