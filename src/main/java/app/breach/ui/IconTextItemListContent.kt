package app.breach.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorlalin.core.entity.item.ListRowIconTextItem

/**
 * The items' cards in a column that takes the modifier.
 */
@Composable
fun IconTextItemListContent(modifier: Modifier, items: List<ListRowIconTextItem>) {
  Column(modifier = modifier) { items.forEach { ListRowIconTextCard(item = it) } }
}
