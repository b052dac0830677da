/*
 * Seeks the video while the user drags the seek bar, mapping progress 0..1000 linearly onto the
 * VideoView duration. The periodic progress refresh is removed when dragging starts and
 * rescheduled when it ends.
 */
package com.dorlalin.ui.widget

import android.widget.SeekBar
import com.dorlalin.ui.widget.VideoPlayerView.PlayerControls

internal class SeekBarChangeListener(
    private val controls: PlayerControls,
    private val playerView: VideoPlayerView
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar1: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress set in code, as updateProgress does, returns here, so it never causes a seek.
        if (!fromUser) {
            return
        }
        if (controls.mediaPlayer == null) {
            return
        }
        val duration = controls.videoView.duration
        // For example, duration 120000 ms and progress 250 give 30000 ms; the Long product avoids
        // Int overflow on long videos.
        val newPosition: Long = duration.toLong() * progress / 1000L
        playerView.seekPosition = newPosition.toInt()
        playerView.lastDuration = duration
        controls.videoView.seekTo(newPosition.toInt())
        controls.positionTextView.text = controls.formatTime(newPosition.toInt())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        controls.seeking = true
        controls.showControls(false)
        controls.playerView.removeCallbacks(controls.updateProgressTask)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        controls.seeking = false
        controls.updateProgress()
        controls.updatePlayButton(false)
        controls.showControls(false)
        controls.scheduleUpdate()
    }
}
