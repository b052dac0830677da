/*
 * Handles MediaPlayer playback errors for two kinds of owner, casting the untyped owner to match
 * kind, so an owner that does not match its kind makes the cast throw.
 */
package app.media2

import android.media.MediaPlayer
import com.dorlalin.ui.widget.VideoPlayerView

// kind 0 reports to a MediaAdapter's listener; any other kind resets a VideoPlayerView
class ErrorListener(private val owner: Any, private val kind: Int) :
    MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        when (kind) {
            0 -> {
                val adapter = owner as MediaAdapter
                adapter.listener.onMediaClick()
            }
            else -> {
                val vp = owner as VideoPlayerView
                // Undoes what PreparedListener's non-zero branch sets up: the prepared flag, the
                // pending play request and the player handed to the controls.
                vp.prepared = false
                vp.playWhenReady = false
                vp.controls.updatePlayButton(true)
                vp.controls.setMediaPlayer(null)
                vp.videoView.setOnPreparedListener(null)
            }
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true
    }
}
