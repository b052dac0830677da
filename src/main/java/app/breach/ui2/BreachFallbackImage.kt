/*
 * Rendered when a breach image's Glide request fails: it replaces the title held in the shared
 * state with the item's fallback title, then fills the enclosing Box with the item's fallback
 * drawable resource.
 */
package app.breach.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.dorlalin.core.entity.breach.BreachTimelineItem
import com.skydoves.landscapist.glide.GlideImageState

/**
 * Failure content of a breach image: publishes the fallback title and draws the fallback icon.
 */
class BreachFallbackImage(private val item: BreachTimelineItem, private val titleState: MutableState<String>) {

    @Composable
    operator fun invoke(scope: BoxScope, failure: GlideImageState.Failure) {
        titleState.value = item.fallbackTitle
        // matchParentSize comes from BoxScope, so the icon takes the Box's size without making the
        // Box grow, which is why the scope is passed in.
        Image(
            painter = painterResource(item.fallbackIcon),
            contentDescription = null,
            modifier = with(scope) { Modifier.matchParentSize() },
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
            alpha = 1.0f,
            colorFilter = null
        )
    }
}
