package app.home3

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import app.home.HomeScreenViewState
import app.ui.theme.Dimens
import com.dorlalin.core.entity.home.HomeScreenSectionItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

// The pieces of HomeScreenContent (the home V5 layout): the cards above, the sections in the bottom
// sheet. Page 0 is personal, page 1 work; sheetState (swiped on the cards) holds the page and the
// sheet's row of pages (listState) follows it.

/** A short screen leaves the sheet a smaller share of the height. */
@Composable
internal fun isSmallScreen(): Boolean = LocalConfiguration.current.screenHeightDp < 640

/**
 * The sheet peeks from below the header and cards; 0 until they are measured. It keeps at least a
 * third of the height (a quarter on a small screen) so the sections stay reachable.
 */
internal fun calculateSheetPeekHeight(maxHeightPx: Int, contentHeight: Int, isSmallScreen: Boolean): Int {
    if (contentHeight == 0) return 0
    val minimum = if (isSmallScreen) maxHeightPx / 4 else maxHeightPx / 3
    return (maxHeightPx - contentHeight).coerceAtLeast(minimum)
}

/** Scrolls the sheet's pages as far as the cards have been swiped (one page is maxWidthPx wide). */
@OptIn(ExperimentalMaterialApi::class)
internal suspend fun syncListWithSheet(sheetState: SwipeableState<Int>, maxWidthPx: Int, listState: LazyListState) {
    if (maxWidthPx == 0) return
    val position = (-sheetState.offset.value).coerceIn(0f, maxWidthPx.toFloat())
    val index = (position / maxWidthPx).toInt()
    listState.scrollToItem(index, (position - index * maxWidthPx).roundToInt())
}

/** The sheet: the search bar when shown, then the personal page (search header) and the work sections. */
@Composable
internal fun HomeSheetContent(
    listState: LazyListState,
    viewState: HomeScreenViewState,
    onSettingsClicked: () -> Unit,
    onSectionClicked: (HomeScreenSectionItem) -> Unit,
    onSearchBarClicked: () -> Unit,
) {
    Column {
        if (viewState.showHomeSearchBar) {
            PlainSearchBar(
                modifier = Modifier.fillMaxWidth().padding(start = Dimens.contentSpacing, top = Dimens.searchBarTopPadding, end = Dimens.contentSpacing),
                onClick = onSearchBarClicked
            )
        }
        BoxWithConstraints {
            val pageWidth = maxWidth
            LazyRow(state = listState, userScrollEnabled = false) {
                items(if (viewState.showPersonalAndWorkSections) 2 else 1) { page ->
                    Box(Modifier.width(pageWidth)) {
                        if (page == 0) {
                            SearchHeader(viewState = viewState, onItemClicked = onSectionClicked, onSettingsClicked = onSettingsClicked)
                        } else {
                            SectionList(viewState = viewState, onItemClicked = onSectionClicked, onSettingsClicked = onSettingsClicked)
                        }
                    }
                }
            }
        }
    }
}

/** The header and the alert cards, measured into headerHeight and cardsHeight; a swipe or an elephant tap turns the page. */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
internal fun HomeCardsContent(
    listState: LazyListState,
    headerHeight: MutableState<Int>,
    maxWidthPx: Int,
    sheetState: SwipeableState<Int>,
    scope: CoroutineScope,
    viewState: HomeScreenViewState,
    cardsHeight: MutableState<Int>,
    onIDInsuranceCardClicked: () -> Unit,
    onIDInsuranceCardDismissed: () -> Unit,
    onBoostCoverageCardDismissed: () -> Unit,
    onBoostCoverageCardClicked: () -> Unit,
    onNotificationCardClicked: () -> Unit,
    onNotificationCardDismissed: () -> Unit,
    onWorkSectionCardClicked: () -> Unit,
    onWorkSectionCardDismissed: () -> Unit,
    onFTCCardClicked: () -> Unit,
    onFTCCardDismissed: () -> Unit,
) {
    val pages = if (viewState.showPersonalAndWorkSections) 2 else 1
    val pagerState = rememberPagerState { pages }
    LaunchedEffect(sheetState.currentValue, pages) {
        pagerState.animateScrollToPage(sheetState.currentValue.coerceAtMost(pages - 1))
    }
    val swipe = if (pages > 1) {
        Modifier.swipeable(
            state = sheetState,
            anchors = mapOf(0f to 0, -maxWidthPx.toFloat() to 1),
            thresholds = { _, _ -> FractionalThreshold(0.3f) },
            orientation = Orientation.Horizontal
        )
    } else {
        Modifier
    }
    Column(modifier = Modifier.fillMaxWidth().then(swipe)) {
        HomeHeader(
            pagerState = pagerState,
            modifier = Modifier.fillMaxWidth().onSizeChanged { headerHeight.value = it.height },
            elephantModifier = Modifier,
            personal = sheetState.currentValue == 0,
            onPersonalElephantClicked = { scope.launch { sheetState.animateTo(0) } },
            onWorkElephantClicked = { if (pages > 1) scope.launch { sheetState.animateTo(1) } },
        )
        HomeAlertCards(
            viewState = viewState,
            modifier = Modifier.fillMaxWidth().onSizeChanged { cardsHeight.value = it.height },
            pagerState = pagerState,
            onIDInsuranceCardClicked = onIDInsuranceCardClicked,
            onIDInsuranceCardDismissed = onIDInsuranceCardDismissed,
            onBoostCoverageCardDismissed = onBoostCoverageCardDismissed,
            onBoostCoverageCardClicked = onBoostCoverageCardClicked,
            onNotificationCardClicked = onNotificationCardClicked,
            onNotificationCardDismissed = onNotificationCardDismissed,
            onWorkSectionCardClicked = onWorkSectionCardClicked,
            onWorkSectionCardDismissed = onWorkSectionCardDismissed,
            onFTCCardClicked = onFTCCardClicked,
            onFTCCardDismissed = onFTCCardDismissed,
        )
    }
}
