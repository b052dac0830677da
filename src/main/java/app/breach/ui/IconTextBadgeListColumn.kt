/*
 * Stacks every badge item as a full-width row in a column only as tall as its content, with a
 * themed divider between neighbouring rows.
 */
package app.breach.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.dorlalin.core.entity.item.ListRowIconTextBadgeItem
import app.ui.theme.extendedColors as extended

@Composable
fun IconTextBadgeListColumn(items: List<ListRowIconTextBadgeItem>, dividerPadding: Dp) {
  Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
    items.forEachIndexed { index, item ->
      ListRowItem(modifier = Modifier.fillMaxWidth(), item = item)
      // No divider follows the last row, so three items get two dividers, each padded above and
      // below by dividerPadding.
      if (index != items.lastIndex) {
        Divider(modifier = Modifier.padding(vertical = dividerPadding), color = MaterialTheme.colors.extended.divider)
      }
    }
  }
}
