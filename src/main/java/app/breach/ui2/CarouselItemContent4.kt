/*
 * Wraps ImageCarouselItemSurface so it can be used inside a lazy list item, forwarding every
 * argument unchanged except cornerRadius, which is converted to dp and passed as the surface's
 * elevation, not used for the shape.
 */
package app.breach.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.dorlalin.core.entity.item.ImageCarouselItem

@Composable
fun LazyItemScope.CarouselItemContent4(
    modifier: Modifier,
    backgroundColor: Color,
    shape: Shape,
    cornerRadius: Float,
    imageItem: ImageCarouselItem<*>,
    onItemClick: (ImageCarouselItem<*>) -> Unit
) {
    ImageCarouselItemSurface(
        modifier = modifier,
        backgroundColor = backgroundColor,
        shape = shape,
        elevation = cornerRadius.dp,
        item = imageItem,
        onItemClick = onItemClick
    )
}
