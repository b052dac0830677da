/*
 * Draws a flat card that confirms an active insurance and lists three benefits. A shield icon sits
 * on top, optionally followed by a centred headline and subline. Below come three rows, each
 * pairing a 32dp check icon with one string resource; only the first benefit text takes an
 * argument, the caller's preformatted price. Thin dividers in the theme's divider colour separate
 * the blocks.
 */
package app.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dorlalin.R
import app.ui.theme.Dimens
import app.ui.theme.ImageSizes
import app.ui.theme.ThemeDimensZero
import app.ui.theme.lineColors
import app.ui.theme.textColors
import app.ui.theme.AppTheme
import app.ui.theme.body
import app.ui.theme.headline

/**
 * Holds no state of its own; what it shows depends only on the three parameters, resources and
 * theme.
 */
@Composable
fun ShowInsuranceBenefits(formattedPrice: String, headline: String?, subline: String?) {
    // Zero elevation draws the card without a shadow; the outer padding keeps it clear of the
    // screen sides and of neighbouring content.
    Card(
        modifier = Modifier
            .padding(horizontal = Dimens.large, vertical = Dimens.xlarge)
            .fillMaxWidth()
            .wrapContentHeight(),
        elevation = ThemeDimensZero.ZERO_DP
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = Dimens.xlarge)
        ) {
            // A null content description marks the icon as decorative, so accessibility services
            // skip it; the same holds for each check icon below.
            Image(
                painter = painterResource(R.drawable.insurance_activated_shield_checkmark),
                contentDescription = null,
                modifier = Modifier
                    .size(ImageSizes.large)
                    .align(Alignment.CenterHorizontally)
            )
            // Headline and subline are only shown together
            if (headline != null && subline != null) {
                // The headline gets its own top padding to separate it from the shield; the
                // subline has none, so the two read as one block.
                Text(
                    text = headline,
                    modifier = Modifier
                        .padding(start = Dimens.medium, top = Dimens.regular, end = Dimens.medium)
                        .align(Alignment.CenterHorizontally),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.headline
                )
                Text(
                    text = subline,
                    modifier = Modifier
                        .padding(start = Dimens.medium, end = Dimens.medium)
                        .align(Alignment.CenterHorizontally),
                    color = AppTheme.colors.textColors().secondary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.caption
                )
                // With text shown, the divider sits a medium gap below the subline.
                Divider(
                    modifier = Modifier.padding(top = Dimens.medium),
                    color = AppTheme.colors.lineColors().divider
                )
            } else {
                // If either headline or subline is null, neither is drawn, and the larger xlarge
                // top padding stands in for the missing text so the first row does not sit hard
                // against the shield.
                Divider(
                    modifier = Modifier.padding(top = Dimens.xlarge),
                    color = AppTheme.colors.lineColors().divider
                )
            }

            // Each benefit row centres icon and text vertically, so a text that wraps onto several
            // lines keeps its icon beside its middle.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(Dimens.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.green_circle_white_checkmark),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp)
                )
                // formattedPrice is inserted into the string as a format argument exactly as
                // given; this composable formats nothing itself, so a caller passing "9.99" sees
                // exactly that.
                Text(
                    text = stringResource(R.string.review_leak_active_insurance_benefit_1, formattedPrice),
                    modifier = Modifier.padding(start = Dimens.medium),
                    style = AppTheme.typography.body
                )
            }
            // The divider starts at a fixed 56dp inset, while rows pad by Dimens.medium and use
            // 32dp icons, so changing either can misalign the line with the text column.
            Divider(
                modifier = Modifier.padding(start = 56.dp),
                color = AppTheme.colors.lineColors().divider
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(Dimens.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.green_circle_white_checkmark),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp)
                )
                Text(
                    text = stringResource(R.string.review_leak_active_insurance_benefit_2),
                    modifier = Modifier.padding(start = Dimens.medium),
                    style = AppTheme.typography.body
                )
            }
            Divider(
                modifier = Modifier.padding(start = 56.dp),
                color = AppTheme.colors.lineColors().divider
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(Dimens.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.green_circle_white_checkmark),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp)
                )
                Text(
                    text = stringResource(R.string.review_leak_active_insurance_benefit_3),
                    modifier = Modifier.padding(start = Dimens.medium),
                    style = AppTheme.typography.body
                )
            }
        }
    }
}
