/*
 * Adds a decorative header image as an item of a lazy list. It spans the full width at a fixed
 * height taken from a dimension resource.
 */
package app.solrerel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.dorlalin.R

@Composable
fun LazyItemScope.HeaderImageItem(drawableId: Int) {
    // A null contentDescription lets accessibility services skip the image. Crop scales it to
    // cover the whole width and height and cuts off whatever overflows.
    Image(
        painter = painterResource(drawableId),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.v4_screen_image_height)),
        contentScale = ContentScale.Crop
    )
}
