/*
 * When the canvas size changes, reloads the street view image at the canvas size on the IO
 * dispatcher, then builds a blank drawing bitmap and a blur shader and publishes them in a new
 * view state. Nothing happens if there is no model, or if the URL is null or blank. After the
 * first successful load, the pixels are saved as maskPixels and the blur starts.
 */
package streetview2

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SelvaDorViewModel.onCanvasSizeChanged(canvasSize: IntSize) {
    val state = currentViewState.model ?: return
    val originalImageUrl = state.googleStreetViewImage.originalImageUrl ?: return

    if (!originalImageUrl.isBlank()) {
        // Releases the previous image request held by the loader before a new one is made.
        imageHolder?.let { imageLoader.clear(it) }
        imageHolder = null

        val width = canvasSize.width
        val height = canvasSize.height

        val bitmap = withContext(Dispatchers.IO) {
            GetBitmapAction(this@onCanvasSizeChanged, originalImageUrl, width, height).execute()
        }
        this@onCanvasSizeChanged.bitmap = bitmap

        val streetViewBitmap = bitmap?.asImageBitmap()
        val drawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).asImageBitmap()
        // Blur strength is scaled by 100 and truncated, for example 0.257 becomes 25.
        val blurShader = withContext(Dispatchers.IO) {
            ApplyBlurCoroutine(
                blurStrength = (state.blurStrength * 100).toInt(),
                bitmap = bitmap,
                blurViewModel = this@onCanvasSizeChanged
            )(this)
        }

        // A null bitmap turns the error flag on, and the loading screen ends either way.
        val newState = state.copy(
            isLoadingScreen = false,
            showError = bitmap == null,
            streetViewBitmap = streetViewBitmap,
            drawBitmap = drawBitmap,
            blurShader = blurShader
        )
        updateModel(newState)

        // Only the first loaded image keeps its original pixels and starts the blur.
        if (bitmap != null && !blurred) {
            blurred = true
            // The buffer is sized from the canvas, while getPixels reads the whole bitmap with a
            // stride of bitmap.width.
            val maskPixels = IntArray(height * width)
            bitmap.getPixels(maskPixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            this@onCanvasSizeChanged.maskPixels = maskPixels
            startBlur(canvasSize)
        }
    }
}
