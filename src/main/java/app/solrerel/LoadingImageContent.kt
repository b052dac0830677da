/*
 * Shows the loading state of a Glide image load: a cropped placeholder bitmap held by the street
 * view image, with a centered progress spinner over it.
 */
package app.solrerel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewImage
import com.skydoves.landscapist.glide.GlideImageState
import androidx.compose.material.CircularProgressIndicator

class LoadingImageContent(private val image: GoogleStreetViewImage) {
    @Composable
    operator fun invoke(scope: BoxScope, state: GlideImageState.Loading) {
        // With no loading bitmap nothing is drawn, not even the spinner, so the slot stays empty
        // until the load ends.
        image.loadingBitmap?.let {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // asImageBitmap wraps the Android Bitmap for Compose drawing, and cropping fills
                // the box at any aspect ratio.
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                // The spinner is the later child of the box, so it draws on top of the
                // placeholder.
                CircularProgressIndicator()
            }
        }
    }
}
