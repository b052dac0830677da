package app.breach.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorlalin.core.entity.item.ListRowIconTextItem

/**
 * Hands the modifier and items straight to the column.
 */
@Composable
fun IconTextItemListContent(modifier: Modifier, items: List<ListRowIconTextItem>) {
  PoiListColumn(modifier = modifier, items = items)
}
