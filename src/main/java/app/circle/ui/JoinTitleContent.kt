/*
 * Draws the join screen header: a full-width illustration, then a centered title and a subtitle in
 * the secondary text colour. Both texts switch to last-name variants when a usable last name is
 * given.
 */
package app.circle.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.textColors
import app.ui.theme.Dimens
import com.dorlalin.R

@Composable
fun JoinTitleContent(lastName: String?) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // With a null content description, accessibility services treat the illustration as
        // decorative.
        Image(
            painter = painterResource(R.drawable.ic_family_join),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        Spacer(modifier = Modifier.height(Dimens.extraLarge))
        // The literal "undefined" is treated like null. For example, lastName = "Smith" gives
        // circle_join_title_with_last_name formatted with "Smith", while null or "undefined" gives
        // the plain circle_join_title.
        val title = if (lastName != null && lastName != "undefined") {
            stringResource(R.string.circle_join_title_with_last_name, lastName)
        } else {
            stringResource(R.string.circle_join_title)
        }
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.extraLarge),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5
        )
        // This uses the same check as the title, so the title and subtitle always pick the same
        // variant.
        val subtitle = if (lastName != null && lastName != "undefined") {
            stringResource(R.string.circle_join_subtitle_last_name, lastName)
        } else {
            stringResource(R.string.circle_join_subtitle)
        }
        // The subtitle has more padding below than above the title gap, which separates it from
        // whatever follows the header.
        Text(
            text = subtitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Dimens.extraLarge,
                    top = Dimens.medium,
                    end = Dimens.extraLarge,
                    bottom = Dimens.large
                ),
            color = MaterialTheme.colors.textColors().secondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle1
        )
    }
}
