/*
 * Shows the work and personal alert cards in one spot and cross-fades between them as a pager
 * scrolls. The pager position (page plus offset fraction) becomes two alphas that sum to 1, and
 * each alpha is cached in a graphicsLayer modifier. A card is composed only when its type is set
 * and its alpha is above zero, and CardsMeasurePolicy overlaps whatever is composed. All click and
 * dismiss callbacks pass straight through to HomeAlertCard.
 */
package app.home3

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.util.lerp
import app.home.HomeScreenViewState
import kotlin.math.abs

@Composable
fun HomeAlertCards(
    viewState: HomeScreenViewState,
    modifier: Modifier,
    pagerState: PagerState,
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
    val currentPage = pagerState.currentPage
    val currentPageOffsetFraction = pagerState.currentPageOffsetFraction
    // Position 0 gives the personal card full opacity and position 1 hides it. In between, page 0
    // with offset 0.3 gives 0.7, and page 1 with offset -0.3 gives 0.3.
    val personalCardAlpha = when {
        abs(currentPage + currentPageOffsetFraction) == 0f -> 1f
        abs(currentPage + currentPageOffsetFraction) == 1f -> 0f
        currentPage == 0 && currentPageOffsetFraction > 0f -> 1 - currentPageOffsetFraction
        else -> abs(currentPageOffsetFraction)
    }
    // The modifier is rebuilt only when the alpha changes, and lerp from 0 to 1 passes the alpha
    // through unchanged.
    val personalCardAlphaModifier = remember(personalCardAlpha) {
        Modifier.graphicsLayer {
            alpha = lerp(0f, 1f, personalCardAlpha)
        }
    }
    // This mirrors the personal alpha, so the same example positions give 0.3 and 0.7 and the two
    // cards always sum to full opacity during the transition.
    val workCardAlpha = when {
        abs(currentPage + currentPageOffsetFraction) == 0f -> 0f
        abs(currentPage + currentPageOffsetFraction) == 1f -> 1f
        currentPage == 0 && currentPageOffsetFraction > 0f -> currentPageOffsetFraction
        else -> 1 - abs(currentPageOffsetFraction)
    }
    val workCardAlphaModifier = remember(workCardAlpha) {
        Modifier.graphicsLayer {
            alpha = lerp(0f, 1f, workCardAlpha)
        }
    }

    // The work card is emitted first, so when both cards are placed at the origin the personal
    // card is drawn on top.
    Layout(
        content = {
            if (
                viewState.workAlertCardType != null && workCardAlpha != 0f
            ) {
                // Once its alpha reaches 0 the card is left out entirely, so it adds no height and
                // takes no input.
                HomeAlertCard(
                    workCardAlphaModifier,
                    viewState,
                    viewState.workAlertCardType!!,
                    onIDInsuranceCardClicked,
                    onIDInsuranceCardDismissed,
                    onBoostCoverageCardDismissed,
                    onBoostCoverageCardClicked,
                    onNotificationCardClicked,
                    onNotificationCardDismissed,
                    onWorkSectionCardClicked,
                    onWorkSectionCardDismissed,
                    onFTCCardClicked,
                    onFTCCardDismissed
                )
            }

            if (
                viewState.personalAlertCardType != null && personalCardAlpha != 0f
            ) {
                HomeAlertCard(
                    personalCardAlphaModifier,
                    viewState,
                    viewState.personalAlertCardType!!,
                    onIDInsuranceCardClicked,
                    onIDInsuranceCardDismissed,
                    onBoostCoverageCardDismissed,
                    onBoostCoverageCardClicked,
                    onNotificationCardClicked,
                    onNotificationCardDismissed,
                    onWorkSectionCardClicked,
                    onWorkSectionCardDismissed,
                    onFTCCardClicked,
                    onFTCCardDismissed,
                )
            }
        },
        modifier = modifier,
        measurePolicy = CardsMeasurePolicy
    )
}
