package app.category2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.category.CategoryScreenViewState
import app.ui.theme.Elevations
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.item.ImageCarouselItem
import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel

/**
 * The category screen's grid: the back button and the title header over the full width, then one
 * [CategoryCard] per card, a small card taking one of the two columns and a wide card both.
 */
fun LazyGridScope.CategoryGridContent(
    viewState: CategoryScreenViewState,
    onBackButtonClicked: () -> Unit,
    onCardClicked: (CategoryCardItem) -> Unit,
    onCtaButtonClicked: (CategoryCardItem) -> Unit,
    onSecondaryCtaButtonClicked: (CategoryCardItem) -> Unit,
    onToggleClicked: (CategoryCardItem) -> Unit,
    onMenuItemClicked: (CategoryCardItem) -> Unit,
    onCarouselCardClicked: (CategoryCardItem, ImageCarouselItem<*>) -> Unit,
    onCopyButtonClicked: (AuthenticationCodesModel) -> Unit,
    onTwoFAMenuClicked: (AuthenticationCodesModel) -> Unit,
    getTwoFARemainingTimeInMillis: () -> Long,
    onTwoFACountDownCompleteTimer: () -> Unit,
    onNewCardSeenCallback: (CategoryCardItem) -> Unit,
) {
    item(span = { GridItemSpan(maxLineSpan) }) { backButton(onBackButtonClicked) }
    item(span = { GridItemSpan(maxLineSpan) }) {
        titleHeader(
            viewState.title,
            viewState.subtitle,
            viewState.show2FACountDownTimer,
            getTwoFARemainingTimeInMillis,
            onTwoFACountDownCompleteTimer,
        )
    }
    items(viewState.items, key = { it.id }, span = { GridItemSpan(it.spanCount.coerceAtMost(maxLineSpan)) }) {
        CategoryCard(
            it,
            onNewCardSeenCallback,
            onCardClicked,
            onCtaButtonClicked,
            onSecondaryCtaButtonClicked,
            onToggleClicked,
            onMenuItemClicked,
            onCarouselCardClicked,
            onCopyButtonClicked,
            onTwoFAMenuClicked,
        )
    }
}

/** A card that opens and closes on a tap, reporting the new state to [onExpandedChange]. */
@Composable
fun CategoryCardContainer(
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    content: @Composable () -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth().clickable { onExpandedChange(!expanded) },
        shape = MaterialTheme.shapes.medium,
        elevation = Elevations.card,
    ) {
        content()
    }
}
