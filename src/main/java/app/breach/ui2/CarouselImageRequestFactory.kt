package app.breach.ui2

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dorlalin.core.entity.googlestreetview.BlurStatus
import com.dorlalin.core.entity.item.ImageCarouselItem
import jp.wasabeef.glide.transformations.BitmapTransformation

@Composable
fun CarouselImageRequestFactory(
    skipMemoryCache: Boolean,
    item: ImageCarouselItem<*>,
    transformationState: MutableState<BitmapTransformation>,
): RequestBuilder<Bitmap> {
    val context = LocalContext.current
    // A new request builder is made on each call.
    var glide = Glide.with(context).asBitmap()
    // When the flag is set, disk caching is off (DiskCacheStrategy.NONE) and the transformation
    // below is skipped.
    if (skipMemoryCache) {
        glide = glide.diskCacheStrategy(DiskCacheStrategy.NONE)
    }

    // Only apply the transformation once blurring has completed for this item.
    if (!skipMemoryCache && item.blurStatus == BlurStatus.COMPLETED) {
        glide = glide.transform(transformationState.value)
    }
    return glide
}
