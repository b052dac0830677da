/*
 * Lays out badge items in a horizontally scrolling lazy row, so only visible items are composed;
 * the modifier goes to the row itself.
 */
package app.breach.ui

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.dorlalin.core.entity.item.ListRowIconTextBadgeItem

/**
 * The items' cards in a row, each cardWidth wide.
 */
@Composable
fun IconTextBadgeRowContent(
    modifier: Modifier,
    cardWidth: Dp,
    items: List<ListRowIconTextBadgeItem>,
) {
  // Each item gets a fixed width but no height, so its height comes from its own content.
  LazyRow(modifier) { items(items) { IconTextBadgeItemRowContent(Modifier.width(cardWidth), it) } }
}
