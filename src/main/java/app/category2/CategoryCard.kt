/*
 * Shows one card whose expanded flag lives in remembered local state. The container gets that flag
 * and a CategoryCardClickHandler as its change callback. Each change both stores the new flag and
 * reports the item.
 */
package app.category2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel

@Composable
fun CategoryCard(
    modifier: Modifier = Modifier,
    item: CategoryCardItem,
    onItemClick: (item: CategoryCardItem) -> Unit,
    onCodeClick: (model: AuthenticationCodesModel) -> Unit,
    onMoreClick: (model: AuthenticationCodesModel) -> Unit
) {
    // The flag survives recomposition but has no key, so a different item shown in this same slot
    // keeps the current flag.
    val expanded = remember { mutableStateOf(false) }
    CategoryCardContainer(
        expanded = expanded.value,
        onExpandedChange = CategoryCardClickHandler(onItemClick, item, expanded)
    ) {
        CategoryCardContent(
            item = item,
            modifier = modifier,
            onCodeClick = onCodeClick,
            onMoreClick = onMoreClick
        )
    }
}
