/*
 * Measures what fraction of the image's pixels differ from the view model's mask pixels and writes
 * that fraction into the blur model. The pixel buffer lives on the view model and is reused across
 * calls. The fraction decides whether the blurred or the plain bitmap is shown, and the model is
 * replaced only when progress changed.
 */
package streetview2

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap

class BlurProgressUpdatedCoroutine internal constructor(
    private val image: ImageBitmap,
    private val viewModel: BlurViewModel,
    private val changeCount: Int,
) {
    suspend operator fun invoke(): Unit = invokeSuspend()

    private fun invokeSuspend() {
        val bitmap = image.asAndroidBitmap()

        // Allocated once at width times height; later calls reuse it.
        if (viewModel.maskBuffer.size == 0) {
            viewModel.maskBuffer = IntArray(size = bitmap.width * bitmap.height)
        }

        // Count the pixels that differ from the original image
        var diff = 0
        // With no changes the count stays 0, so progress is 0.
        if (changeCount != 0) {
            bitmap.getPixels(viewModel.maskBuffer, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            viewModel.maskBuffer.forEachIndexed { index, pixel ->
                if (viewModel.maskPixels[index] != pixel) {
                    diff++
                }
            }
        }

        val progress = diff.toFloat() / viewModel.maskBuffer.size
        viewModel.viewState.model?.let { model ->

            val didApplyAutoBlur = if (model.blurProgressThreshold == 1f && progress >= .95f) true
            else progress >= model.blurProgressThreshold

            // A threshold of exactly 1f is lowered to 95%, so progress 0.96 counts as auto blur;
            // with threshold 0.5, progress 0.4 does not.
            val resultBitmap = if (didApplyAutoBlur) viewModel.blurredBitmap else viewModel.bitmap

            if (model.blurProgress != progress) {
                viewModel.updateModel(
                    model.copy(
                        streetViewBitmap = resultBitmap?.asImageBitmap(),
                        blurProgress = progress,
                        didApplyAutoBlur = didApplyAutoBlur,
                    ),
                )
            }
        }
    }
}
