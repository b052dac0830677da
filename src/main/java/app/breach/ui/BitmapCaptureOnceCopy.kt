/*
 * Callback that captures the snapshot view's bitmap into shared state once; the shared flag then
 * blocks further captures.
 */
package app.breach.ui

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.ui.widgets.ComposeSnapshotView

class BitmapCaptureOnceCopy(
    private val snapshotView: ComposeSnapshotView,
    private val captured: MutableState<Boolean>,
    private val bitmapState: MutableState<Bitmap?>,
) : () -> Unit {
  override fun invoke() {
    if (!captured.value) {
      bitmapState.value = snapshotView.captureBitmap()
      // Set only after the bitmap has been stored.
      captured.value = true
    }
  }
}
