/*
 * Renders a clickable, bordered card with a title and body text laid over a background image, plus
 * a close button in the right-hand column. The card's measured pixel size is kept in composition
 * state and converted to dp to size the image, so the image follows the card after each layout
 * pass. Tapping the card calls the click callback, while the close button calls the dismiss
 * callback through a remembered CallbackWrapper.
 */
package app.home3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.ui.theme.borderColors
import app.ui.theme.cardColors
import app.ui.theme.textColors
import app.ui.theme.Dimens
import app.ui.theme.Elevations
import com.dorlalin.R

@Composable
fun BoostCoverageCard(
    modifier: Modifier,
    onBoostCoverageCardClicked: () -> Unit,
    onBoostCoverageCardDismissed: () -> Unit,
) {
    // Starts at IntSize.Zero, so the first composition gives the image a 0 by 0 dp size until the
    // first onSizeChanged report updates this state and triggers recomposition.
    var size by remember { androidx.compose.runtime.mutableStateOf(IntSize.Zero) }
    val density = LocalDensity.current
    val backgroundColor = MaterialTheme.colors.cardColors.background
    // Padding comes first, so the background, border, click area and reported size all lie inside
    // the horizontal screen padding.
    val cardModifier = modifier
        .padding(horizontal = Dimens.screenPadding)
        .background(backgroundColor, MaterialTheme.shapes.medium)
        .border(2.dp, MaterialTheme.colors.borderColors.subtle, MaterialTheme.shapes.medium)
        .clickable { onBoostCoverageCardClicked() }
        .onSizeChanged {
            // The size is in pixels: at density 2.0, a 600 by 300 px card becomes a 300 by 150 dp
            // image size.
            size = it
        }
    // Card content is stacked, so the image, drawn first, sits behind the row of text and button.
    Card(
        modifier = cardModifier,
        backgroundColor = backgroundColor,
        elevation = Elevations.card,
    ) {
        // Background image sized to the measured card size
        Image(
            painter = painterResource(R.drawable.ticket25k_jumbo),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .then(
                    Modifier.size(
                        with(density) { size.width.toDp() },
                        with(density) { size.height.toDp() }
                    )
                ),
            alignment = Alignment.CenterEnd,
        )
        Row() {
            // Weights 0.7 and 0.3 split the row width: in a 400 dp row, the text column gets 280
            // dp and the button column 120 dp.
            Column(
                modifier = Modifier
                    .weight(0.7f, true)
                    .padding(Dimens.cardPadding),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = stringResource(R.string.boost_coverage_section_title),
                    color = MaterialTheme.colors.textColors.primary,
                    style = MaterialTheme.typography.h6
                )
                Text(
                    text = stringResource(R.string.boost_coverage_section_body),
                    modifier = Modifier
                        .fillMaxWidth(1.0f)
                        .wrapContentHeight()
                        .padding(top = Dimens.spacingSmall),
                    color = MaterialTheme.colors.textColors.secondary,
                    style = MaterialTheme.typography.body2
                )
            }
            Column(
                modifier = Modifier
                    .weight(0.3f, true)
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.End
            ) {
                // remember, keyed on the dismiss callback, keeps the same wrapper instance across
                // recompositions and creates a new one only when the callback changes; the icon
                // lambda is likewise one shared instance.
                IconButton(
                    onClick = remember(onBoostCoverageCardDismissed) {
                        CallbackWrapper(onBoostCoverageCardDismissed)
                    },
                    content = CachedComposables.cachedBoostCoverageLambda
                )
            }
        }
    }
}
