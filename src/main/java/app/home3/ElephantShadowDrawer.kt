/*
 * Draws the node's own content, then lays a bitmap over it in soft light at 85% alpha; the size
 * state is read on every draw, so the overlay follows the latest measured size.
 */
package app.home3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.isSupported
import androidx.compose.ui.unit.IntSize

class ElephantShadowDrawer(
    private val image: ImageBitmap,
    private val scale: Float,
    private val size: MutableState<IntSize>,
) : Function1<ContentDrawScope, Unit> {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()

        // The flare is only drawn where the soft light blend mode does not fall back to SRC_OVER.
        if (BlendMode.Softlight.isSupported()) {
            scope.drawImage(
                image = image,
                dstSize = size.value.let {
                    // Keeps the full width and multiplies the height by scale: a 1080×600 area
                    // with scale 0.5 gets a 1080×300 image, placed at the top-left.
                    IntSize(it.width, (it.height * scale).toInt())
                },
                alpha = 0.85f,
                blendMode = BlendMode.Softlight,
            )
        }
    }
}
