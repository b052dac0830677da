/*
 * Lays out the home screen as a bottom-sheet scaffold whose sheet holds the section list and whose
 * body holds the cards. The cards content receives the header and cards height states. Their sum,
 * with the available height and the small-screen flag, goes to calculateSheetPeekHeight, and the
 * result is animated into the sheet's peek height. A separate swipeable state is also passed to
 * the cards, and each change in its progress fraction runs syncListWithSheet against the shared
 * list state. Two back handlers, each active only in its own case, collapse the sheet or scroll
 * the list home.
 */
package app.home3

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberSwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import app.home.HomeScreenViewState
import app.ui.theme.Dimens
import app.ui.theme.appPalette
import com.dorlalin.core.entity.home.HomeScreenSectionItem
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun HomeScreenContent(modifier: Modifier = Modifier, viewState: HomeScreenViewState, onSettingsClicked: () -> Unit, onEntryAnimationFinished: () -> Unit, onSectionClicked: (HomeScreenSectionItem) -> Unit, onIDInsuranceCardClicked: () -> Unit, onIDInsuranceCardDismissed: () -> Unit, onBoostCoverageCardDismissed: () -> Unit, onBoostCoverageCardClicked: () -> Unit, onNotificationCardClicked: () -> Unit, onNotificationCardDismissed: () -> Unit, onWorkSectionCardClicked: () -> Unit, onWorkSectionCardDismissed: () -> Unit, onFTCCardClicked: () -> Unit, onFTCCardDismissed: () -> Unit, onSearchBarClicked: () -> Unit) {
  BoxWithConstraints {
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    // The width in dp is converted to whole pixels for the helpers that take pixel sizes, e.g.
    // 360dp at density 3 gives 1080.
    val maxWidthPx = with(density) { maxWidth.toPx() }.roundToInt()
    val sheetState = rememberSwipeableState(initialValue = 0)
    val listState = rememberLazyListState()
    // Both heights start at 0 and are handed as mutable state to HomeCardsContent;
    // rememberSaveable keeps their values across activity recreation.
    val headerHeight = rememberSaveable { mutableStateOf(0) }
    val cardsHeight = rememberSaveable { mutableStateOf(0) }
    // Keyed on both heights, so an update to either recomputes the sum, e.g. a header of 300 and
    // cards of 900 give 1200.
    val contentHeight = rememberSaveable(cardsHeight.value, headerHeight.value) { headerHeight.value + cardsHeight.value }
    // Makes sure onEntryAnimationFinished is reported only once
    val entryAnimationReported = remember { mutableStateOf(false) }
    val isSmallScreen = isSmallScreen()
    val maxHeightPx = with(density) { maxHeight.toPx() }.roundToInt()
    // Keyed on contentHeight, maxHeightPx and isSmallScreen, so a change in any of them
    // recomputes it.
    val sheetHeight = rememberSaveable(contentHeight, maxHeightPx, isSmallScreen) { calculateSheetPeekHeight(maxHeightPx, contentHeight, isSmallScreen) }
    // A sheet height of 0 targets 0dp directly. Otherwise the pixel height is converted to dp and
    // the inset is subtracted, e.g. 600 px at density 3 gives 200dp minus the inset. The outer max
    // keeps the target from going below 0dp, and tween eases each change over 250 ms.
    val offsetAnimation = animateDpAsState(
      targetValue = max(0.dp, if (sheetHeight == 0) 0.dp else with(density) { sheetHeight.toDp() } - Dimens.bottomSheetInset),
      animationSpec = tween(durationMillis = 250, easing = LinearOutSlowInEasing)
    )
    val scaffoldState = rememberBottomSheetScaffoldState()
    // The effect is keyed on the progress fraction, so every new fraction cancels the previous run
    // and calls syncListWithSheet again.
    LaunchedEffect(sheetState.progress.fraction) {
      syncListWithSheet(sheetState, maxWidthPx, listState)
    }
    // Enabled only while the sheet is fully expanded; collapse is a suspending call, so it is
    // launched in the composition's scope.
    BackHandler(enabled = scaffoldState.bottomSheetState.currentValue == BottomSheetValue.Expanded) {
      scope.launch { scaffoldState.bottomSheetState.collapse() }
    }
    // Enabled only when the first visible item is exactly index 1; at index 0 or at 2 or more this
    // handler does not take the back press.
    BackHandler(enabled = listState.firstVisibleItemIndex == 1) {
      scope.launch { listState.animateScrollToItem(0) }
    }
    val scaffoldModifier = modifier.fillMaxSize()
    // Reading the animated value here recomposes the scaffold on each animation frame, so the peek
    // height moves smoothly.
    val sheetPeekHeight = offsetAnimation.value
    val backgroundColor = MaterialTheme.colors.appPalette().background
    val sheetBackgroundColor = MaterialTheme.colors.appPalette().background
    BottomSheetScaffold(
      sheetContent = {
        HomeSheetContent(listState = listState, viewState = viewState, onSettingsClicked = onSettingsClicked, onSectionClicked = onSectionClicked, onSearchBarClicked = onSearchBarClicked)
      },
      modifier = scaffoldModifier,
      scaffoldState = scaffoldState,
      sheetBackgroundColor = sheetBackgroundColor,
      sheetPeekHeight = sheetPeekHeight,
      backgroundColor = backgroundColor
    ) {
      // Receives the same list state as the sheet, together with the height states that feed the
      // peek-height calculation above.
      HomeCardsContent(listState = listState, headerHeight = headerHeight, maxWidthPx = maxWidthPx, sheetState = sheetState, scope = scope, viewState = viewState, cardsHeight = cardsHeight, onIDInsuranceCardClicked = onIDInsuranceCardClicked, onIDInsuranceCardDismissed = onIDInsuranceCardDismissed, onBoostCoverageCardDismissed = onBoostCoverageCardDismissed, onBoostCoverageCardClicked = onBoostCoverageCardClicked, onNotificationCardClicked = onNotificationCardClicked, onNotificationCardDismissed = onNotificationCardDismissed, onWorkSectionCardClicked = onWorkSectionCardClicked, onWorkSectionCardDismissed = onWorkSectionCardDismissed, onFTCCardClicked = onFTCCardClicked, onFTCCardDismissed = onFTCCardDismissed)
    }
    // This runs on every recomposition. The first pass where the shield animation is off fires the
    // callback, and the flag set here makes later passes skip it.
    if (!viewState.showShieldAnimation && !entryAnimationReported.value) {
      onEntryAnimationFinished()
      entryAnimationReported.value = true
    }
  }
}
