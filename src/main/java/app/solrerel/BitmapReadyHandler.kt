package app.solrerel

import androidx.compose.ui.graphics.ImageBitmap
import streetview2.BlurProgressUpdatedCoroutine
import streetview2.BlurViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * BitmapReadyHandler is a class that handles the event when an image bitmap is ready.
 *
 * @property viewModel The BlurViewModel that processes the bitmap.
 */
class BitmapReadyHandler(private val viewModel: BlurViewModel, seed: Long) : Function2<ImageBitmap, Int, Unit> {
    /**
     * Bitmaps that arrive before started is set are dropped, not queued. Each accepted bitmap
     * launches its own BlurProgressUpdatedCoroutine carrying intValue.
     */
    override fun invoke(imageBitmap: ImageBitmap, intValue: Int) {
        // Only process the bitmap once loading has been started
        if (viewModel.started) {
            // Launch a new coroutine in the view model's scope
            viewModel.viewModelScope.launch { BlurProgressUpdatedCoroutine(
                    imageBitmap,
                    viewModel,
                    intValue
                )() }
        }
    }
}
