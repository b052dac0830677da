/*
 * Draws one icon-text item as a card fixed at 136 by 135 dp, used for each cell the grid builder
 * adds.
 */
package app.breach.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorlalin.core.entity.item.ListRowIconTextItem

@Composable
fun IconTextItemLazyItem(item: ListRowIconTextItem) {
  ListRowIconTextCard(modifier = Modifier.width(136.dp).height(135.dp), item = item)
}
