/*
 * Renders one carousel cell as a full-size box. Its background, clipping and click handling are
 * chosen from the item's flags, and the shape is used both for the backgrounds and for the click
 * clip. Inside it, one of four contents is drawn, picked in priority order: the remote image, the
 * addition label, the local drawable resource, or the plain status icon.
 */
package app.breach.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dorlalin.core.entity.googlestreetview.BlurStatus
import com.dorlalin.core.entity.item.ImageCarouselItem
import com.dorlalin.R
import app.ui.theme.backgroundColors
import app.ui.theme.contentColors

@Composable
fun ImageCarouselItemContent(
    item: ImageCarouselItem<*>,
    onItemClick: ((ImageCarouselItem<*>) -> Unit)?,
    shape: Shape,
) {
    // Later background modifiers draw over earlier ones, so an addition item with a blank URL ends
    // up showing the placeholder colour on top of the light background.
    val contentModifier = Modifier
        .fillMaxSize()
        .then(
            if (item.isAdditionItem) {
                Modifier.background(MaterialTheme.colors.backgroundColors().light, shape)
            } else Modifier
        )
        .then(
            if (item.imageUrl.isNullOrBlank()) {
                Modifier.background(MaterialTheme.colors.contentColors().placeholderBackground, shape)
            } else Modifier
        )
        .then(
            if (onItemClick != null) {
                Modifier
                    .clip(shape)
                    .clickable {
                        onItemClick(item)
                    }
            } else Modifier
        )

    Box(
        modifier = contentModifier,
        contentAlignment = Alignment.Center
    ) {
        // The value is copied into a local so that it can be smart-cast to non-null in the
        // drawable branch below.
        val imageRes = item.imageRes
        // A non-blank URL wins even for addition items, matching the placeholder test above, so an
        // addition item with a URL shows its image and no add label.
        if (!item.imageUrl.isNullOrBlank()) {
            ImageCarouselItemImage(
                item = item,
                isDefaultImage = item.blurStatus == BlurStatus.COMPLETED
            )
        } else if (item.isAdditionItem) {
            // An addition item with no statusIcon leaves an empty box that shows only its
            // backgrounds.
            item.statusIcon?.let {
                CarouselLabel(
                    it,
                    MaterialTheme.colors.contentColors().highlight,
                    contentDescription = stringResource(R.string.add_label)
                )
            }
        } else if (imageRes != null) {
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            // This is the fallback when there is no URL, the item is not an addition item, and
            // there is no resource. The icon uses the default colour, and a null icon leaves just
            // the placeholder background.
            item.statusIcon?.let {
                CarouselLabel(
                    it,
                    contentDescription = null
                )
            }
        }
    }
}
