/*
 * Draws a carousel item's bitmap scaled to crop-fill the whole box. When the item has a status
 * icon, it stacks a centred label showing that icon over the image.
 */
package app.breach.ui2

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import com.dorlalin.core.entity.item.ImageCarouselItem

@Composable
fun CarouselImageContent(item: ImageCarouselItem<*>, carouselImage: Bitmap) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Image(
            bitmap = carouselImage.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // With a null status icon the image is shown alone. The label is declared after the image,
        // so it draws on top of it.
        val textId = item.statusIcon
        if (textId != null) {
            CarouselLabel(iconRes = textId)
        }
    }
}
