/*
 * Builds the home screen in Compose: a gradient strip sits behind a column that scrolls vertically
 * and holds an optional search bar and a horizontal pager. Page 0 shows the personal vault section
 * with a settings button. Every other page shows the work sections, also followed by a settings
 * button. Section taps, settings taps and search bar taps go straight to the caller's callbacks.
 * The screen keeps only its scroll state and the remembered content height, while the page count
 * and current page come from the pagerState the caller passes in.
 */
package app.home3

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.home.HomeScreenViewState
import app.ui.theme.extendedColors
import app.ui.theme.Dimens
import app.ui.theme.Spacing
import com.dorlalin.core.entity.home.HomeScreenSectionItem
import androidx.compose.foundation.layout.wrapContentHeight

/**
 * The opt-in is needed because HorizontalPager and PagerState carry the experimental foundation
 * marker. The caller owns pagerState, so it decides how many pages exist.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun HomeScreen(
    modifier: Modifier,
    pagerState: PagerState,
    viewState: HomeScreenViewState,
    onSettingsClicked: () -> Unit,
    onSectionClicked: (HomeScreenSectionItem) -> Unit,
    onSearchBarClicked: () -> Unit
) {
    BoxWithConstraints(
        modifier = modifier,
    ) {
        // Background is emitted first, so the Column drawn after it is layered on top. Both sit at
        // the top-start corner, the Box's default alignment.
        Background()
        // Available height minus the space reserved below the content
        val contentHeight = remember(maxHeight) { maxHeight - Spacing.contentHeightOffset }
        // The fixed height bounds the scroll viewport, so content taller than contentHeight
        // scrolls inside the column rather than making it grow.
        Column(
            modifier = (
                Modifier
                    .height(contentHeight)
                    .verticalScroll(rememberScrollState())
            ),
            verticalArrangement = Arrangement.spacedBy(Dimens.contentSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When the flag is off, the pager becomes the column's first child, and the search
            // bar's top padding goes with it.
            if (viewState.showHomeSearchBar) {
                PlainSearchBar(
                    modifier =  Modifier.fillMaxWidth().wrapContentHeight()
                        .padding(
                            start = Dimens.contentSpacing,
                            top = Dimens.searchBarTopPadding,
                            end = Dimens.contentSpacing,
                        ),
                    onClick = onSearchBarClicked
                )
            }

            // Two pages only when both personal and work sections are shown; pagerState carries
            // that count. Page 0 is the personal header and every other page is the work list, so
            // with one page the work sections can't be reached.
            HorizontalPager(
                state = pagerState,
                verticalAlignment = Alignment.CenterVertically,
                pageContent = { page ->
                    if (page == 0) {
                        SearchHeader(
                            viewState = viewState,
                            onItemClicked = onSectionClicked,
                            onSettingsClicked = onSettingsClicked
                        )
                    } else {
                        // SectionList gets the whole viewState and picks for itself which work
                        // rows to draw.
                        SectionList(
                            viewState = viewState,
                            onItemClicked = onSectionClicked,
                            onSettingsClicked = onSettingsClicked
                        )
                    }
                }
            )
        }
    }
}

/**
 * Despite its name, this draws the personal vault section and a settings button, with no search
 * field. The loading flag is passed along with the item.
 */
@Composable
internal fun SearchHeader(
    modifier: Modifier = Modifier,
    viewState: HomeScreenViewState,
    onItemClicked: (HomeScreenSectionItem) -> Unit,
    onSettingsClicked: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.contentSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HomeSectionItem(
            item = viewState.myPersonalVaultSectionItem,
            isLoading = viewState.myPersonalVaultSectionLoading,
            onClickListener = onItemClicked
        )
        SettingsButton(
            modifier = Modifier,
            onSettingsClicked = onSettingsClicked
        )
    }

}


/**
 * Draws an 80dp full-width strip that fades from the theme's header colour at the top to
 * transparent at the bottom. It takes no modifier, so its size can't be changed by callers.
 */
@Composable
internal fun Background() {
    val bgDialogHeaderHeight = 80.dp

    Spacer(
        modifier = Modifier
            .height(bgDialogHeaderHeight)
            .fillMaxWidth()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        extendedColors(MaterialTheme.colors).headerBackground,
                        Color.Transparent,
                    ),
                ),
            ),
    )
}

/**
 * Rows always appear in the order security, device, team, vault, 2FA, then settings. Optional rows
 * are left out, not blanked, so the rows after them move up.
 */
@Composable
internal fun SectionList(
    modifier: Modifier = Modifier,
    viewState: HomeScreenViewState,
    onItemClicked: (HomeScreenSectionItem) -> Unit,
    onSettingsClicked: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.contentSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The row shows when there is an item or a load is in progress. With a null item and
        // loading true, a row is drawn with a null item. With a null item and loading false, the
        // row is left out.
        if (viewState.myWorkSecuritySectionItem != null || viewState.myWorkSecuritySectionLoading) {
            // This padding adds to the spacedBy gap, so it only pushes the page down when this row
            // is present.
            HomeSectionItem(
                item = viewState.myWorkSecuritySectionItem  ,
                isLoading = viewState.myWorkSecuritySectionLoading,
                onClickListener = onItemClicked,
                modifier = Modifier.padding(
                    top = Dimens.contentSpacing
                )
            )
        }

        // The device row is drawn in every case, whatever its item or loading flag holds.
        HomeSectionItem(
            item = viewState.myWorkDeviceSectionItem,
            isLoading = viewState.myWorkDeviceSectionLoading,
            onClickListener = onItemClicked
        )

        if (viewState.myTeamSectionItem != null || viewState.myTeamSectionLoading) {
            HomeSectionItem(
                item = viewState.myTeamSectionItem,
                isLoading = viewState.myTeamSectionLoading,
                onClickListener = onItemClicked
            )
        }

        // Unlike the other optional rows, the vault row needs a non-null item. While it is loading
        // with no item yet, nothing is shown.
        viewState.myWorkVaultSectionItem?.let {
            HomeSectionItem(
                item = it,
                isLoading = viewState.myWorkVaultSectionLoading,
                onClickListener = onItemClicked
            )
        }

        if (viewState.myWork2FASectionItem != null || viewState.myWork2FASectionLoading) {
            HomeSectionItem(
                item = viewState.myWork2FASectionItem,
                isLoading = viewState.myWork2FASectionLoading,
                onClickListener = onItemClicked
            )
        }

        // Settings comes last here as on page 0, so it can be reached from either page.
        SettingsButton(
            modifier = Modifier,
            onSettingsClicked = onSettingsClicked
        )
    }

}
