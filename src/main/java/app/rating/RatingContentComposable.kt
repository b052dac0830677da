/*
 * Builds the Compose body of the star-rating dialog: a heading, an icon beside a hint line, and a
 * classic Android RatingBar embedded through AndroidView. The bar comes from RatingBarFactory,
 * whose listener writes the chosen score back into the fragment. The score therefore lives in the
 * fragment and in the View, not in Compose state.
 */
package app.rating

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.theme.Dimens
import app.ui.theme.extendedColors
import com.dorlalin.R
import com.dorlalin.ui.JumboRatingDialogFragment

class RatingContentComposable(
    private val fragment: JumboRatingDialogFragment
) {

    @Composable
    operator fun invoke() {
        // Only start, top and end are padded, so the rating bar ends this content without space
        // below it.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .padding(
                    start = Dimens.contentPadding,
                    top = Dimens.contentPadding,
                    end = Dimens.contentPadding,
                ),
        ) {
            Text(
                text = stringResource(id = R.string.rating_enjoying_jumbo),
                color = MaterialTheme.colors.extendedColors.primaryText,
                style = MaterialTheme.typography.h6,
            )
            Row(
                modifier = Modifier
                    .padding(top = Dimens.sectionSpacing)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is decorative: a null contentDescription makes accessibility services
                // skip it, and Crop with CircleShape fills a 36 dp circle.
                Image(
                    painter = painterResource(id = R.drawable.ic_rate_jumbo_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop,
                )
                Text(
                    text = stringResource(id = R.string.rating_tap_stars_to_rate_app),
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(start = Dimens.iconTextSpacing),
                    color = MaterialTheme.colors.extendedColors.secondaryText,
                    style = MaterialTheme.typography.subtitle1,
                )
            }
            // AndroidView calls the factory once to create the RatingBar and keeps that view
            // across recompositions, so the selected stars survive redraws. The fragment gets the
            // score through the bar's listener, not from this composable.
            AndroidView(
                factory = RatingBarFactory(fragment),
                modifier = Modifier
                    .padding(top = Dimens.contentPadding)
                    .wrapContentHeight(),
            )
        }
    }
}
