package app.category2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import app.category.CategoryScreenViewState
import app.twofa.TwoFACountDownTimer
import app.twofa.ui.TwoFACopiedClipboard
import app.ui.theme.Dimens
import app.ui.theme.SystemBarsContent
import app.ui.theme.themeContentColors
import app.breach.ui2.SectionLayout
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.item.ImageCarouselItem
import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel

/**
 * Draws a full-width row holding only a back arrow button at its start edge; tapping it calls
 * onBack and nothing else.
 */
@Composable
fun backButton(onBack: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // clipToBounds followed by clip with the theme's medium shape keeps the button's drawing
        // inside that rounded shape; the test tag lets UI tests locate the button.
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .padding(top = Dimens.spacing)
                .align(Alignment.Start)
                .clipToBounds()
                .clip(MaterialTheme.shapes.medium)
                .testTag("CategoryBackButton")
        ) {
            Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
        }
    }
}

/**
 * Draws the title row with an optional countdown timer, then an optional subtitle, and ends with a
 * spacer whose height depends on whether a subtitle is present.
 */
@Composable
fun titleHeader(
    title: String,
    subtitle: String?,
    showTimer: Boolean,
    getRemainingTime: () -> Long,
    onCountDownComplete: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.spacing)
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title whatever width the timer leaves after taking its own
            // wrapped size, so a long title wraps instead of pushing the timer out of the row.
            Text(
                text = title,
                modifier = Modifier.weight(1f).wrapContentHeight(),
                color = MaterialTheme.colors.themeContentColors.primary,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.h5
            )
            // The spacer sits inside this branch, so when showTimer is false the title has no
            // trailing gap.
            if (showTimer) {
                Spacer(Modifier.width(Dimens.spacingMedium))
                // The remaining time is passed as a function rather than a number, so the timer
                // can ask for the current value whenever it needs it.
                TwoFACountDownTimer(
                    Modifier.wrapContentSize(),
                    getRemainingTime,
                    onCountDownComplete,
                )
            }
        }
        // With a subtitle, the header ends with the full Dimens.spacing gap below it; without one,
        // only Dimens.spacingSmall follows the title.
        if (subtitle != null) {
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = Dimens.spacingExtraSmall).fillMaxWidth(),
                color = MaterialTheme.colors.themeContentColors.secondary,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.body1
            )
            Spacer(Modifier.height(Dimens.spacing))
        } else {
            Spacer(Modifier.height(Dimens.spacingSmall))
        }
    }
}

/**
 * Lays out the category screen as a two-column grid, with an optional overlay and an optional
 * copied-code banner stacked above it; every user action goes out through the callbacks and
 * nothing is handled here.
 */
@Composable
fun categoryScreen(
    modifier: Modifier = Modifier,
    darkTheme: Boolean = isSystemInDarkTheme(),
    viewState: CategoryScreenViewState,
    onBackButtonClicked: () -> Unit,
    onNewCardSeenCallback: (CategoryCardItem) -> Unit,
    onCardClicked: (CategoryCardItem) -> Unit,
    onCtaButtonClicked: (CategoryCardItem) -> Unit,
    onSecondaryCtaButtonClicked: (CategoryCardItem) -> Unit,
    onToggleClicked: (CategoryCardItem) -> Unit,
    onMenuItemClicked: (CategoryCardItem) -> Unit,
    onCarouselCardClicked: (CategoryCardItem, ImageCarouselItem<*>) -> Unit,
    onCopyButtonClicked: (AuthenticationCodesModel) -> Unit,
    onTwoFAMenuClicked: (AuthenticationCodesModel) -> Unit,
    onTwoFABannerDismissed: () -> Unit,
    getTwoFARemainingTimeInMillis: () -> Long,
    onTwoFACountDownCompleteTimer: () -> Unit,
) {
    // darkTheme defaults to the system setting and is the only value this screen passes to
    // SystemBarsContent.
    SystemBarsContent(darkTheme) {
        Box(modifier = Modifier.fillMaxSize()) {
            // The caller's modifier is applied to the grid, not the outer Box. The horizontal
            // padding comes before the status and navigation bar paddings in the chain. spacedBy
            // puts gaps only between cells, so the outer edges get just the padding.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = modifier
                    .padding(horizontal = Dimens.spacingMedium)
                    .fillMaxSize()
                    .statusBarsPadding()
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
                horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
            ) {
                // Each click, seen-card and two-factor callback is passed through unchanged;
                // onTwoFABannerDismissed is the only one not given to the grid content.
                CategoryGridContent(
                    viewState = viewState,
                    onBackButtonClicked = onBackButtonClicked,
                    onCardClicked = onCardClicked,
                    onCtaButtonClicked = onCtaButtonClicked,
                    onSecondaryCtaButtonClicked = onSecondaryCtaButtonClicked,
                    onToggleClicked = onToggleClicked,
                    onMenuItemClicked = onMenuItemClicked,
                    onCarouselCardClicked = onCarouselCardClicked,
                    onCopyButtonClicked = onCopyButtonClicked,
                    onTwoFAMenuClicked = onTwoFAMenuClicked,
                    getTwoFARemainingTimeInMillis = getTwoFARemainingTimeInMillis,
                    onTwoFACountDownCompleteTimer = onTwoFACountDownCompleteTimer,
                    onNewCardSeenCallback = onNewCardSeenCallback,
                )
            }
            // A Box draws its children in order, so this layout is drawn over the grid whenever
            // show2FAWebView is true.
            if (viewState.show2FAWebView) {
                SectionLayout()
            }

            // The copied banner is shown only while twoFaCopiedData is non-null and is drawn after
            // everything else, so it sits on top; dismissing it calls onTwoFABannerDismissed.
            viewState.twoFaCopiedData?.let {
                TwoFACopiedClipboard(
                    data = it,
                    onTwoFABannerDismissed = onTwoFABannerDismissed
                )
            }
        }
    }
}
