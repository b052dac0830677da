/*
 * Defines the four item lambdas that IntroLazyListBuilder adds in order: a cropped header image, a
 * centered title, a centered subtitle with a gap above it, and a final blank gap. Each is one
 * stored value on the object, so every composition reuses the same lambda instances.
 */
package app.inhouse.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.dorlalin.R
import app.ui.theme.appColors
import app.ui.theme.Dimens

object IntroComposables {
    /**
     * heightIn caps the image at v4_screen_image_height. With ContentScale.Crop, a drawable taller
     * than that cap is scaled to fill the width and trimmed vertically instead of being
     * letterboxed.
     */
    val imageThreeItem: @Composable LazyItemScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.intro_image_three),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(max = dimensionResource(R.dimen.v4_screen_image_height)),
            contentScale = ContentScale.Crop
        )
    }

    /**
     * Unlike the subtitle, this item has no leading Spacer, so the title sits directly under the
     * image. Its styling matches InHouseTitleItem: h4, SemiBold, primaryText and centered.
     */
    val startTitleItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.in_house_start_title),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = Dimens.horizontalPadding),
            color = MaterialTheme.colors.appColors().primaryText,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.h4,
            textAlign = TextAlign.Center
        )
    }

    /**
     * The Spacer of Dimens.subtitleTopSpacing belongs to this item, so the gap between title and
     * subtitle moves with the subtitle. secondaryText and body1 set it apart from the heading.
     */
    val startSubtitleItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.subtitleTopSpacing))
        Text(
            text = stringResource(R.string.in_house_start_subtitle),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = Dimens.horizontalPadding),
            color = MaterialTheme.colors.appColors().secondaryText,
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center
        )
    }

    /**
     * Has the same height as FeatureItemsHolder.featureSpacerItem and adds Dimens.listEndSpacing
     * of empty space as the last entry of the intro list.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.listEndSpacing))
    }
}
