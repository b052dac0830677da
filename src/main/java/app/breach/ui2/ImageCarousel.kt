/*
 * Draws a horizontally scrolling row of image cards, plus a small icon helper. ImageCarousel turns
 * each carousel entry into one lazy row item. It passes every item the same item modifier, colour,
 * shape, elevation and click callback through ImageCarouselItemSurface, which wraps the item
 * content in a Surface. ImageCarouselItemImage loads an item's image URL through Glide as a bitmap
 * and chooses between success and failure content. CarouselLabel draws a tinted icon at a
 * caller-chosen opacity.
 */
package app.breach.ui2

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import android.graphics.Bitmap
import androidx.compose.ui.draw.alpha
import com.skydoves.landscapist.glide.GlideImage
import com.skydoves.landscapist.glide.GlideRequestType
import jp.wasabeef.glide.transformations.BitmapTransformation
import jp.wasabeef.glide.transformations.BlurTransformation
import app.ui.theme.Dimens
import app.ui.theme.ThemeDimensZero
import com.dorlalin.core.entity.item.ImageCarousel
import com.dorlalin.core.entity.item.ImageCarouselItem

/**
 * Padding and corner radius both default to Dimens.contentPadding, and elevation defaults to zero,
 * so cards lie flat unless the caller raises them.
 */
@Composable
fun ImageCarousel(
    modifier: Modifier = Modifier,
    modifierItem: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(Dimens.contentPadding),
    backgroundColor: Color = MaterialTheme.colors.surface,
    shape: Shape = RoundedCornerShape(Dimens.contentPadding),
    elevation: Dp = ThemeDimensZero.ZERO_DP,
    imageCarousel: ImageCarousel,
    onItemClicked: ((ImageCarouselItem<*>) -> Unit)
) {
    // Items are separated by Dimens.itemSpacing, while contentPadding surrounds the list content
    // as a whole rather than each item.
    LazyRow(
        modifier = modifier,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
    ) {
        // One lazy item is declared per entry, in list order. No key is passed, so items are
        // identified by their position.
        imageCarousel.items.forEach { carouselItem ->
            item {
                ImageCarouselItemSurface(modifier = modifierItem, backgroundColor = backgroundColor, shape = shape, elevation = elevation, item = carouselItem, onItemClick = onItemClicked)
            }
        }
    }
}

@Composable
fun ImageCarouselItemImage(item: ImageCarouselItem<*>, isDefaultImage: Boolean) {
    // The blur lives in remembered state, so the same state object survives recompositions and is
    // handed to the request factory; it starts as a blur of radius 20. A successful load whose
    // data is not a Bitmap draws nothing, because the safe cast yields null.
    val transformation = remember { mutableStateOf<BitmapTransformation>(BlurTransformation(20)) }
    // The default image is fetched past the disk cache and shown as it comes; if it fails, the
    // item's image is fetched again from the cache, blurred once its blur has completed.
    GlideImage(
        imageModel = { item.imageUrl },
        modifier = Modifier.fillMaxSize(),
        glideRequestType = GlideRequestType.BITMAP,
        requestBuilder = { CarouselImageRequestFactory(isDefaultImage, item, transformation) },
        success = { state -> (state.data as? Bitmap)?.let { CarouselImageContent(item, it) } },
        failure = { CarouselItemContent(isDefaultImage, item) }
    )
}

@Composable
fun ImageCarouselItemSurface(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    shape: Shape,
    elevation: Dp,
    item: ImageCarouselItem<*>,
    onItemClick: ((ImageCarouselItem<*>) -> Unit)? = null
) {
    Surface(
        modifier = modifier,
        shape = shape,
        color = backgroundColor,
        elevation = elevation,
        content = { ImageCarouselItemContent(item, onItemClick, shape) }
    )
}

/**
 * Tint defaults to white and alpha to fully opaque. The alpha is applied as a modifier over the
 * whole icon.
 */
@Composable
fun CarouselLabel(
    iconRes: Int,
    tint: Color = Color.White,
    alpha: Float = 1.0f,
    contentDescription: String? = null
) {
    Icon(
        painter = painterResource(id = iconRes),
        contentDescription = contentDescription,
        modifier = Modifier.wrapContentSize().alpha(alpha),
        tint = tint
    )
}
