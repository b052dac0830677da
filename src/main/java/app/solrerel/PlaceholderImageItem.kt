/*
 * Lazy-list item content that draws the drawable imageRes at full width with no content
 * description. Its height follows the image up to the v4_screen_image_height dimension. The
 * LazyItemScope receiver is not used.
 */
package app.solrerel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.dorlalin.R
import kotlin.jvm.functions.Function3

/**
 * Renders a header image from a drawable resource.
 */
class PlaceholderImageItem(
    val imageRes: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(它: LazyItemScope, composer: Composer, changed: Int) {
        // The body is skipped only when changed masked by 0x51 equals 16 and the composer may
        // skip; changed 17 masks to 17 and so redraws.
        if ((changed and 0x51 != 16 || composer.skipping.not())) {
            val modifier = Modifier.fillMaxWidth(1.0f).wrapContentHeight()
                .heightIn(max = dimensionResource(R.dimen.v4_screen_image_height, composer))
            // ContentScale.Crop scales the image to fill the capped bounds, keeping its aspect
            // ratio and cutting off what overflows.
            Image(
                painterResource(imageRes, composer),
                null,
                modifier,
                null,
                ContentScale.Crop,
                0.0f,
                null,
                composer,
                24632,
                104
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
