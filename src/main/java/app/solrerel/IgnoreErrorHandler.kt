/*
 * Callback that takes an ImageBitmap and a Throwable and discards both.
 */
package app.solrerel

import androidx.compose.ui.graphics.ImageBitmap

object IgnoreErrorHandler : (ImageBitmap, Throwable) -> Unit {
    override fun invoke(p1: ImageBitmap, p2: Throwable) { /* ignore */ }
}
