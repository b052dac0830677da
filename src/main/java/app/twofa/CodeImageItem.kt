/*
 * Shows one drawable resource as a full-width image whose height follows the picture but is capped
 * by a dimension resource.
 */
package app.twofa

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

class CodeImageItem(
    private val drawableRes: Int
) {
    @Composable
    operator fun invoke() {
        // Crop scales the picture to fill the width and cuts off whatever rises above the height
        // cap, rather than shrinking it to fit.
        Image(
            painter = painterResource(drawableRes),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().wrapContentHeight().heightIn(
                max = dimensionResource(R.dimen.v4_screen_image_height)
            ),
            contentScale = ContentScale.Crop
        )
    }
}
