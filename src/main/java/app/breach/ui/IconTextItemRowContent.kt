/*
 * Draws one icon-text item as a card, with size and placement left to the caller's modifier.
 */
package app.breach.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorlalin.core.entity.item.ListRowIconTextItem

@Composable
fun IconTextItemRowContent(modifier: Modifier, item: ListRowIconTextItem) {
  ListRowIconTextCard(modifier = modifier, item = item)
}
