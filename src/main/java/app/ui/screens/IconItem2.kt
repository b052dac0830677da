/*
 * Draws one drawable resource as a full-width image whose height follows its content but never
 * exceeds a dimension resource.
 */
package app.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.dorlalin.R

/**
 * List item showing a drawable as the screen image.
 */
class IconItem(
    private val iconRes: Int
) {
    @Composable
    fun Content() {
        // Crop scaling fills the full width and cuts off whatever goes past the height cap. The
        // null content description leaves the image without an accessibility label.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(max = dimensionResource(R.dimen.v4_screen_image_height)),
            contentScale = ContentScale.Crop
        )
    }
}
