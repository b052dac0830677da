/*
 * Renders a dismissible identity-insurance card: a background image covers the card, with a title
 * and a price subtitle on the left and a close button on the right. The card measures itself
 * through onSizeChanged and stores that size in remembered state. The image reads the same state
 * to size itself, so it follows the card after each measurement. A tap anywhere on the card calls
 * onIDInsuranceCardClicked, and the close button calls onIDInsuranceCardDismissed instead.
 */
package app.home3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.dorlalin.R
import app.ui.theme.AppColors
import app.ui.theme.Dimens
import app.ui.theme.Elevations

@Composable
internal fun IdInsuranceCard(
    modifier: Modifier,
    formattedInsurancePrice: String,
    onIDInsuranceCardClicked: () -> Unit,
    onIDInsuranceCardDismissed: () -> Unit,
) {
    // Starts at IntSize.Zero, so on the first composition the image is 0×0 until the card reports
    // its size. Writing a new size triggers recomposition with that size.
    val imageSize = remember { mutableStateOf(IntSize.Zero) }

    // Modifiers apply outer to inner, so the horizontal padding lies outside the border,
    // background, click area and measured size. The reported size therefore excludes that padding.
    Card(
        modifier = modifier
            .padding(horizontal = Dimens.cardHorizontalPadding)
            .border(2.dp, AppColors.cardColors(MaterialTheme.colors).border, MaterialTheme.shapes.medium)
            .background(AppColors.cardColors(MaterialTheme.colors).background, MaterialTheme.shapes.medium)
            .clickable { onIDInsuranceCardClicked() }
            .onSizeChanged { imageSize.value = it },
        elevation = Elevations.card,
    ) {
        // Sizes the background image to the card's measured size
        Image(
            painter = painterResource(R.drawable.free_insurance_jumbo),
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize()
                .then(
                    with(LocalDensity.current) {
                        // Converts the stored pixel size to dp with the current density. For
                        // example, 1080×420 px at density 3 gives 360×140 dp. CenterEnd keeps the
                        // image anchored to the right edge when its aspect ratio differs from the
                        // card's.
                        Modifier.size(imageSize.value.width.toDp(), imageSize.value.height.toDp())
                    }
                ),
            alignment = Alignment.CenterEnd,
        )
        // Declared after the Image, so the row is drawn on top of it within the card.
        Row {
            // The 0.7 and 0.3 weights split the row width. For example, a 300 dp row gives 210 dp
            // to the text and 90 dp to the close-button column.
            Column(
                modifier = Modifier
                    .weight(0.7f)
                    .padding(Dimens.contentPadding),
                verticalArrangement = Arrangement.Center,
            ) {
                Text(
                    text = stringResource(R.string.id_insurance_activate_title),
                    color = AppColors.textColors(MaterialTheme.colors).primary,
                    style = MaterialTheme.typography.h6,
                )
                // The price string is inserted as given as the format argument of the subtitle
                // resource.
                Text(
                    text = stringResource(
                        R.string.id_insurance_card_subtitle,
                        formattedInsurancePrice,
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = Dimens.textSpacing),
                    style = MaterialTheme.typography.body2,
                    color = AppColors.textColors(MaterialTheme.colors).secondary,
                )
            }
            Column(
                modifier = Modifier
                    .weight(0.3f)
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.End,
            ) {
                // The button handles its own tap, so dismissing does not also fire the card's
                // click.
                IconButton(
                    onClick = { onIDInsuranceCardDismissed() },
                ) {
                    CloseIconContents.closeIconContent.invoke()
                }
            }
        }
    }
}
