package app.ui.widgets

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.dorlalin.ui.widget.VideoPlayerView

/** A touch on the video shows the player controls, which hide again after the usual delay. */
class VideoTouchListener(private val controls: VideoPlayerView.PlayerControls) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            controls.showControls(false)
        }
        return true
    }
}
