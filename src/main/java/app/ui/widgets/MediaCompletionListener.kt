/*
 * When playback completes, resets playerView's seek position to 0, stops the controls from
 * updating, and resets the play button and the progress through the controls.
 */
package app.ui.widgets

import android.media.MediaPlayer
import com.dorlalin.ui.widget.VideoPlayerView

class MediaCompletionListener(
    private val owner: VideoPlayerView.PlayerControls,
    private val playerView: VideoPlayerView
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        playerView.seekPosition = 0
        owner.setUpdating(false)
        owner.updatePlayButton(false)
        owner.updateProgress(null, null)
    }
}
