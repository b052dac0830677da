/*
 * Draws one full-width image from a drawable resource as an entry of a lazy list.
 * ShowSignupContent creates it with the header icon and invokes it inside an item block.
 */
package app.solrerel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.dorlalin.R

/**
 * List item showing the screen image, limited to the screen image height
 */
class ImageItem(
    private val imageResId: Int
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Width fills the row and height follows the image, capped at v4_screen_image_height. Crop
        // scales the image to cover those bounds and cuts off whatever overflows.
        Image(
            painter = painterResource(id = imageResId),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(max = dimensionResource(R.dimen.v4_screen_image_height)),
            contentScale = ContentScale.Crop
        )
    }
}
