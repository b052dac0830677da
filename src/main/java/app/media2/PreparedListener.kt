/*
 * Reacts to a MediaPlayer finishing preparation. Depending on kind, it either loops and starts a
 * plain VideoView or hands the player to a VideoPlayerView. A target that does not match its kind
 * makes the cast throw.
 */
package app.media2

import android.media.MediaPlayer
import android.view.View
import android.widget.VideoView
import com.dorlalin.ui.widget.VideoPlayerView

// kind 0 loops a video from the media list; any other kind serves a VideoPlayerView
class PreparedListener(private val kind: Int, private val target: View) :
    MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        when (kind) {
            0 -> {
                val view = target as VideoView
                mp.isLooping = true
                view.start()
            }
            else -> {
                val vp = target as VideoPlayerView
                vp.controls.setMediaPlayer(mp)
                vp.prepared = true
                // A play request made before preparation is honoured once here, and the listener
                // then detaches itself so a later prepare does not rerun this branch.
                if (vp.playWhenReady) {
                    vp.playWhenReady = false
                    vp.play()
                }
                vp.videoView.setOnPreparedListener(null)
            }
        }
    }
}
