package app.solrerel

import s1.a0_2
import streetview2.BlurProgressUpdatedCoroutine
import streetview2.BlurViewModel

/**
 * BitmapReadyHandler is a class that handles the event when an image bitmap is ready.
 *
 * @property viewModel The BlurViewModel that processes the bitmap.
 */
class BitmapReadyHandler(private val viewModel: BlurViewModel, seed: Long) : Function2<a0_2, Int, Unit> {
    /**
     * Bitmaps that arrive before started is set are dropped, not queued. Each accepted bitmap
     * launches its own BlurProgressUpdatedCoroutine carrying intValue.
     */
    override fun invoke(imageBitmap: a0_2, intValue: Int) {
        val viewModel = viewModel

        // Only process the bitmap once loading has been started
        if (viewModel.started) {
            // Launch a new coroutine in the view model's scope
            androidx.activity.s_2.L0(
                androidx.constraintlayout.widget.i_2.e0(viewModel),
                null,
                null,
                BlurProgressUpdatedCoroutine(
                    imageBitmap,
                    viewModel,
                    intValue,
                    null
                ),
                3
            )
        }
    }
}
