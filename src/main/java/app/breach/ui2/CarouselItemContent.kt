/*
 * Chooses a carousel cell's content from the loading flag. While loading, it passes the item to
 * ImageCarouselItemImage with isDefaultImage false. Otherwise it shows a centred box holding only
 * the status-icon label, or nothing when the item has no icon.
 */
package app.breach.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dorlalin.core.entity.item.ImageCarouselItem

@Composable
fun CarouselItemContent(isLoading: Boolean, item: ImageCarouselItem<*>) {
    if (isLoading) {
        ImageCarouselItemImage(
            item = item,
            isDefaultImage = false
        )
    } else {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            val textId = item.statusIcon
            if (textId != null) {
                CarouselLabel(iconRes = textId)
            }
        }
    }
}
