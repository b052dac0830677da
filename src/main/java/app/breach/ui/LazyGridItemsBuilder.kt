/*
 * Adds one grid cell per item, each drawn by IconTextItemLazyItem; the index from forEachIndexed
 * is ignored.
 */
package app.breach.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.dorlalin.core.entity.item.ListRowIconTextItem

fun LazyGridScope.LazyGridItemsBuilder(items: List<ListRowIconTextItem>) {
  items.forEachIndexed { _ , item ->
    item(
        content = {
          IconTextItemLazyItem(item = item)
        },
    )
  }
}
