/*
 * Loads an image at the given size and returns it as a bitmap, or null if loading fails.
 */
package streetview2

import android.graphics.Bitmap
import android.util.Size
import android.util.Log
import androidx.core.graphics.drawable.toBitmap

class GetBitmapAction(
    private val owner: SelvaDorViewModel,
    private val imageId: String,
    private val width: Int,
    private val height: Int
) {
    suspend fun execute(): Bitmap? {
        return try {
            val future = owner.imageLoader.buildRequest(
                imageId,
                Size(width, height)
            ).submit()

            owner.imageHolder = future
            // get blocks until the image is loaded; the future is kept on the view model so
            // onCleared can clear the request.
            owner.imageHolder?.get()?.toBitmap()
        } catch (error: Exception) {
            Log.e(null, StringBuilder("Error getting bitmap ").append(error.message).toString())
            null
        }
    }
}
