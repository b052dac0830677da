/*
 * Receives the result of a PixelCopy request and passes a bitmap to showBlurredBackground. On
 * success it is the copy target given at construction; otherwise it is a drawing-cache capture of
 * the frame's root view.
 */
package app.cards2

import android.graphics.Bitmap
import android.view.PixelCopy
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView

internal class BlurCopyListener(
    private val bitmap: Bitmap?,
    private val frame: FrameLayout,
    private val activity: FragmentActivity,
    private val blurImageView: ImageView,
    private val mainFragmentContainer: FragmentContainerView,
    ) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(result: Int) {

        // Any non-SUCCESS code takes the fallback. If captureFrame also returns null, the main
        // container stays visible instead of a blur.
        val bitmap = if (result == PixelCopy.SUCCESS) {
            bitmap
        } else {
            // If it fails, fall back to the capture method
            captureFrame(frame)
        }
        showBlurredBackground(activity, bitmap, blurImageView, mainFragmentContainer)
    }

}
