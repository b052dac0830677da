/*
 * Draws a bundled fallback image, chosen by the street view image's resource id, when a Glide load
 * fails.
 */
package app.solrerel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewImage
import com.skydoves.landscapist.glide.GlideImageState

class FallbackImageContent(private val image: GoogleStreetViewImage) {
    @Composable
    operator fun invoke(scope: BoxScope, state: GlideImageState.Failure) {
        // Filling the box and cropping covers the whole slot whatever the resource's aspect ratio,
        // and the null description marks the image as decorative for accessibility.
        Image(
            painter = painterResource(id = image.fallbackImageRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}
