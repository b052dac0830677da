package app.breach.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.dorlalin.core.entity.item.ListRowIconTextBadgeItem

/**
 * Passes the card width and items through unchanged to the row.
 */
@Composable
fun IconTextBadgeRowContent(
    modifier: Modifier,
    cardWidth: Dp,
    items: List<ListRowIconTextBadgeItem>,
) {
  SearchCardsRow(modifier, cardWidth, items)
}
