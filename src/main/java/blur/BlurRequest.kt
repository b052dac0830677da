package blur

import android.graphics.Bitmap

/**
 * One blur of an image at a strength of 0 to 100: what the blurred image kept beside it was made
 * from, so the same blur is not made twice.
 */
data class BlurRequest(val source: Bitmap, val strength: Int)
