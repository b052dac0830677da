package app.media2

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

/**
 * Glide's request manager for a context, with the request being built on it for one image view:
 * the archive and media adapters load a row's picture through it and clear the view when the row is
 * recycled.
 */
class ImageLoader(context: Context) {
    val requestManager: RequestManager = Glide.with(context)
    var requestBuilder: RequestBuilder<Drawable>? = null

    /** Cancels the view's pending load and frees what it holds. */
    fun clear(view: ImageView) = requestManager.clear(view)
}
