/*
 * Lays out the home screen as a scaffold holding a full-size lazy list whose items
 * HomeLazyColumnBuilder builds from the view state and the click and dismiss callbacks. When the
 * view state asks for the shield animation, an AnimatedLoadingOverlay is stacked over that list in
 * the same box. One remembered flag, isAnimationFinished, links the two: the overlay's completion
 * callback sets it, and both the builder and the overlay's visible argument read it.
 */
package app.home3

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.home.HomeScreenViewState
import app.ui.theme.Dimens
import com.dorlalin.core.entity.home.HomeScreenSectionItem

@Composable
fun HomeScreen(
    modifier: Modifier = Modifier,
    isDarkTheme: Boolean = isSystemInDarkTheme(),
    viewState: HomeScreenViewState,
    onSettingsClicked: () -> Unit,
    onEntryAnimationFinished: () -> Unit,
    onSectionClicked: (HomeScreenSectionItem) -> Unit,
    onIDInsuranceCardClicked: () -> Unit,
    onIDInsuranceCardDismissed: () -> Unit,
    onBoostCoverageCardDismissed: () -> Unit,
    onBoostCoverageCardClicked: () -> Unit,
    onNotificationCardClicked: () -> Unit,
    onNotificationCardDismissed: () -> Unit,
    onFTCCardClicked: () -> Unit,
    onFTCCardDismissed: () -> Unit,
    onSearchBarClicked: () -> Unit,
) {
    // Remembered so the scaffold state survives recomposition.
    val scaffoldState = rememberScaffoldState()
    // Starts false and, in this function, is set true only by the overlay's completion callback.
    // The same state object is handed to the list builder.
    val isAnimationFinished = remember { mutableStateOf(false) }

    // The box applies innerPadding, so its content stays clear of the scaffold's slots.
    Scaffold(scaffoldState = scaffoldState) { innerPadding ->
        BoxWithConstraints(
            modifier = modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(MaterialTheme.colors.background),
        ) {
            LazyColumn(
                modifier = modifier
                    .fillMaxSize()
                    .withStatusBarPaddingOnPhones()
                    .testTag("HomeLazyColumn"),
                verticalArrangement = Arrangement.spacedBy(Dimens.listItemSpacing),
                content = HomeLazyColumnBuilder(
                    viewState = viewState,
                    isAnimationFinished = isAnimationFinished,
                    onIdInsuranceCardClicked = onIDInsuranceCardClicked,
                    onIdInsuranceCardDismissed = onIDInsuranceCardDismissed,
                    onBoostCoverageCardDismissed = onBoostCoverageCardDismissed,
                    onBoostCoverageCardClicked = onBoostCoverageCardClicked,
                    onNotificationCardClicked = onNotificationCardClicked,
                    onNotificationCardDismissed = onNotificationCardDismissed,
                    onFtcCardClicked = onFTCCardClicked,
                    onFtcCardDismissed = onFTCCardDismissed,
                    onSearchBarClicked = onSearchBarClicked,
                    onSectionClicked = onSectionClicked,
                    onSettingsClicked = onSettingsClicked,
                ),
            )

            // Declared after the LazyColumn inside the box, so the overlay is drawn on top of the
            // list.
            if (viewState.showShieldAnimation) {
                // maxWidth comes from BoxWithConstraints. Status bar padding is added only when
                // the box is narrower than 600.dp and isTabletLayout() returns true, as with a
                // 400.dp wide box on a tablet layout.
                val tabletModifier = if (maxWidth < 600.dp && isTabletLayout()) {
                    Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .withStatusBarPaddingOnPhones()
                } else {
                    // Otherwise the overlay only fills the box and applies the scaffold's inner
                    // padding.
                    Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                }
                // remember keyed on the flag and the callback keeps one completion lambda across
                // recompositions until either key changes.
                AnimatedLoadingOverlay(
                    modifier = tabletModifier,
                    visible = isAnimationFinished.value,
                    onAnimationCompleted = remember(isAnimationFinished, onEntryAnimationFinished) {
                        {
                            // Updating this state recomposes its readers, including the overlay's
                            // visible argument, before the caller is notified.
                            isAnimationFinished.value = true
                            onEntryAnimationFinished()
                        }
                    },
                )
            }
        }
    }
}
