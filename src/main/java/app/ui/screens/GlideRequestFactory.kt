/*
 * Builds a Glide drawable request during composition, tied to the application context rather than
 * the screen's context. ContactItem hands this factory to GlideImage as its request builder.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy

// Drawable requests for contact photos, never cached on disk
internal val GlideRequestFactory: @Composable () -> RequestBuilder<*> = {
    with(LocalContext.current) {
        Glide.with(applicationContext)
            .asDrawable()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
    }
}
