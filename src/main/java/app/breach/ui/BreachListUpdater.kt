/*
 * Size-change callback that fits as many cellWidth-wide columns as the new width holds, spreads
 * the leftover width as spacing, and shows that many of the card's rows.
 */
package app.breach.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import com.dorlalin.core.entity.item.ListRowIconTextBadgeItem
import com.dorlalin.core.entity.search.JalreNexSearchCard

class BreachListUpdater(
    private val cellWidth: Float,
    private val density: Density,
    private val items: MutableList<ListRowIconTextBadgeItem>,
    private val card: JalreNexSearchCard,
    private val widthState: MutableState<IntSize>,
    private val spacingState: MutableState<Dp>,
) : (IntSize) -> Unit {
  override fun invoke(size: IntSize) {
    widthState.value = size
    // Example: width 1000 px and cellWidth 300 give 3 columns and spacingPx (1000 − 900) / 3 ≈
    // 33.3, so the spacing becomes 333.3 px in Dp.
    val cols = (widthState.value.width / cellWidth).toInt()
    val spacingPx =
        (widthState.value.width -
            cellWidth *
                cols) / cols
    // With zero columns the spacing stays unchanged and the list below is emptied.
    if (cols > 0) spacingState.value = with(density) { cellWidth.toDp() + spacingPx.toDp() }
    items.clear()
    items.addAll(card.listRows.take(cols))
  }
}
