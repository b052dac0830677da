/*
 * Adapts a Boolean change callback: each call first writes the new value into the shared expanded
 * state, then reports the card's item through onItemClick.
 */
package app.category2

import androidx.compose.runtime.MutableState
import com.dorlalin.core.entity.item.CategoryCardItem

internal class CategoryCardClickHandler(
    private val onItemClick: (item: CategoryCardItem) -> Unit,
    private val item: CategoryCardItem,
    private val expanded: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(isExpanded: Boolean) {
        expanded.value = isExpanded
        onItemClick.invoke(item)
    }
}
