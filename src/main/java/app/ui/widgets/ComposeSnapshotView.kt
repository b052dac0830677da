/*
 * A Compose host view that runs its content lambda with itself as receiver and can render its
 * current frame into a bitmap. When content is null, nothing is composed.
 */
package app.ui.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView

class ComposeSnapshotView(
    context: Context,
    var content: (@Composable ComposeSnapshotView.() -> Unit)?
) : AbstractComposeView(context, null, 0) {

    @Composable
    override fun Content() {
        content?.invoke(this)
    }

    /**
     * Uses the view's current width and height, so the view must already be measured;
     * Bitmap.createBitmap throws when either is zero.
     */
    fun captureBitmap(): Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
        Canvas(this).also {
            // Lays the view out again at its current bounds before drawing it onto the bitmap's
            // canvas.
            this@ComposeSnapshotView.layout(
                left,
                top,
                right,
                bottom
            )
            this@ComposeSnapshotView.draw(it)
        }
    }

}
