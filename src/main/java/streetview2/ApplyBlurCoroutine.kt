package streetview2

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Shader
import blur.BlurRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Blurs the Street View image at a strength of 0 to 100 and gives the shader that paints the
 * blurred image where a finger strokes. The blurred image stays on the view model, for when the
 * whole image is blurred at once, with the request it was made for, so an unchanged strength on
 * the same image is not blurred again. Null without an image, or when the scope was cancelled.
 */
class ApplyBlurCoroutine(
    private val blurStrength: Int,
    private val bitmap: Bitmap?,
    private val blurViewModel: BlurViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope): Shader? {
        val source = bitmap ?: return null
        val request = BlurRequest(source, blurStrength)
        val blurred = blurViewModel.blurredBitmap.takeIf { request == blurViewModel.blurRequest }
            ?: boxBlur(source, maxOf(1, blurStrength * minOf(source.width, source.height) / 2000))
        if (!scope.isActive) return null
        blurViewModel.blurRequest = request
        blurViewModel.blurredBitmap = blurred
        return BitmapShader(blurred, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    }

    /** A box blur of the given radius, across the rows and then down the columns. */
    private fun boxBlur(source: Bitmap, radius: Int): Bitmap {
        val width = source.width
        val height = source.height
        val pixels = IntArray(width * height)
        source.getPixels(pixels, 0, width, 0, 0, width, height)
        val rows = blurLines(pixels, width, height, 1, width, radius)
        val blurred = blurLines(rows, height, width, width, 1, radius)
        return Bitmap.createBitmap(blurred, width, height, Bitmap.Config.ARGB_8888)
    }

    /** Averages each pixel with its neighbours within the radius along lines of [length] pixels. */
    private fun blurLines(pixels: IntArray, length: Int, lines: Int, step: Int, lineStep: Int, radius: Int): IntArray {
        val out = IntArray(pixels.size)
        for (line in 0 until lines) {
            val start = line * lineStep
            for (i in 0 until length) {
                val from = maxOf(0, i - radius)
                val to = minOf(length - 1, i + radius)
                var a = 0; var r = 0; var g = 0; var b = 0
                for (j in from..to) {
                    val pixel = pixels[start + j * step]
                    a += pixel ushr 24; r += (pixel shr 16) and 0xff; g += (pixel shr 8) and 0xff; b += pixel and 0xff
                }
                val count = to - from + 1
                out[start + i * step] = (a / count shl 24) or (r / count shl 16) or (g / count shl 8) or (b / count)
            }
        }
        return out
    }
}
