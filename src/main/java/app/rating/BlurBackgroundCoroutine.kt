/*
 * Captures what the activity's app content view currently shows and passes that image, with the
 * blur image view and fragment container, to the blur helpers, optionally after a 400 ms pause. On
 * API 26 and higher it asks PixelCopy to copy the window region under the content view
 * asynchronously. Below that it captures the frame directly. If the copy cannot be started, the
 * direct capture path runs instead, so showBlurredBackground is still called.
 */
package app.rating

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.view.PixelCopy
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentContainerView
import com.dorlalin.R
import com.dorlalin.ui.TabletDialogFragment
import app.cards2.BlurCopyListener
import app.cards2.captureFrame
import app.cards2.showBlurredBackground
import kotlinx.coroutines.delay

suspend fun blurBackgroundCoroutine(withDelay: Boolean, fragment: TabletDialogFragment) {
    if (withDelay) {
        // The pause suspends rather than blocks, so the caller's coroutine can be cancelled while
        // waiting. It is skipped when withDelay is false.
        delay(400)
    }
    // A fragment with no activity captures and shows nothing.
    fragment.activity?.let { activity ->
        val window = activity.window
        with(activity) {
            val appContentView = findViewById<FrameLayout>(R.id.app_content)
            val fragmentContainer = findViewById<FragmentContainerView>(R.id.fragment_container)
            val blurView = appContentView.findViewById<ImageView>(R.id.blur_content_imageview)

            var wasBlurred = false
            // A bitmap cannot be created with zero width or height, so a view that has not been
            // laid out goes straight to the fallback.
            if (window != null && appContentView.width > 0 && appContentView.height > 0) {
                val bitmap =
                    Bitmap.createBitmap(
                        appContentView.width,
                        appContentView.height,
                        Bitmap.Config.ARGB_8888
                    )
                val location = IntArray(2)
                // PixelCopy reads window coordinates, so the view's offset is added: at location
                // (0, 120) with size 1080×1800 the source rect is (0, 120, 1080, 1920).
                appContentView.getLocationInWindow(location)

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        PixelCopy.request(
                            window,
                            Rect(
                                location[0],
                                location[1],
                                location[0] + appContentView.width,
                                location[1] + appContentView.height
                            ),
                            bitmap,
                            BlurCopyListener(
                                bitmap,
                                appContentView,
                                this,
                                blurView,
                                fragmentContainer
                            ),
                            appContentView.handler
                        )
                    } else {
                        val backgroundBitmap = captureFrame(appContentView)
                        showBlurredBackground(
                            this,
                            backgroundBitmap,
                            blurView,
                            fragmentContainer
                        )
                    }
                    // This is set once the copy request is issued, not when it finishes. The
                    // listener receives the result later on the view's handler.
                    wasBlurred = true
                } catch (e: IllegalArgumentException) {
                    "Error blurring contents: $e"
                }
            }
            if (!wasBlurred) { // Fallback when the pixel copy could not be started
                val backgroundBitmap = captureFrame(appContentView)
                showBlurredBackground(
                    this,
                    backgroundBitmap,
                    blurView,
                    fragmentContainer
                )
            }
        }
    }
}
