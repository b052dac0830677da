/*
 * Rendered once a breach image's Glide request succeeds: the shared title state gets the item's
 * own title, replacing any fallback title, and the loaded drawable is rasterized and drawn cropped
 * to fill the space.
 */
package app.breach.ui2

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.core.graphics.drawable.toBitmap
import com.dorlalin.core.entity.breach.BreachTimelineItem
import com.skydoves.landscapist.glide.GlideImageState

/**
 * Success content of a breach image: publishes the item's title and draws the loaded drawable.
 */
class BreachImageContent(private val item: BreachTimelineItem, private val titleState: MutableState<String>) {

    @Composable
    operator fun invoke(scope: BoxScope, glideImageState: GlideImageState.Success) {
        titleState.value = item.title
        // The success payload must be a Drawable; any other type makes this cast throw.
        val drawable = glideImageState.data as Drawable
        // toBitmap rasterizes at the drawable's intrinsic size, and fillMaxSize takes the incoming
        // maximum constraints rather than the Box's measured size.
        Image(
            bitmap = drawable.toBitmap().asImageBitmap(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
            alpha = 1.0f,
            colorFilter = null
        )
    }
}
