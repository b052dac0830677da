/*
 * Draws one badge item as a list row item, passing the caller's modifier through unchanged.
 */
package app.breach.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorlalin.core.entity.item.ListRowIconTextBadgeItem

@Composable
fun IconTextBadgeItemRowContent(modifier: Modifier, item: ListRowIconTextBadgeItem) {
  ListRowItem(modifier = modifier, item = item)
}
