/*
 * Size-change callback that stores the new size and refills items with twice as many rows as whole
 * cellWidth columns fit the width.
 */
package app.breach.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import com.dorlalin.core.entity.item.ListRowIconTextItem
import com.dorlalin.core.entity.search.TeamBreachesSearchCard

class TeamBreachesListUpdater(
    private val cellWidth: Float,
    private val items: MutableList<ListRowIconTextItem>,
    private val card: TeamBreachesSearchCard,
    private val widthState: MutableState<IntSize>,
) : (IntSize) -> Unit {
  override fun invoke(size: IntSize) {
    widthState.value = size
    // Example: width 1000 px and cellWidth 300 give 3 columns, so the first 6 rows; a width
    // narrower than one cell gives an empty list.
    val cols = (widthState.value.width / cellWidth).toInt()
    items.clear()
    items.addAll(card.listRows.take(cols * 2))
  }
}
