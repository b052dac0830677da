/*
 * Builds a video player from a VideoView and an inflated control bar, and wires all of their
 * listeners in the constructor. PlayerControls holds those views and the shared state:
 * mediaPlayer, whose presence enables the controls; the seeking flag; and two runnables posted for
 * the progress refresh and the auto-hide. Setting videoUri to a different value stops playback and
 * loads the new video. play() starts at once when prepared is true, and otherwise records
 * playWhenReady. When the context is an AppCompatActivity, a pause saves the position and duration
 * into seekPosition and lastDuration, and a resume seeks back to them.
 */
package com.dorlalin.ui.widget

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.archive4.ClickHandler
import app.archive4.ViewClickListener
import app.chat.text.ViewTaskRunnable
import app.media2.ErrorListener
import app.media2.PreparedListener
import app.ui.network.CallbackRunnable
import app.ui.widgets.MediaCompletionListener
import app.ui.widgets.VideoTouchListener
import chat.ActionClickListener
import com.dorlalin.R
import java.util.Formatter
import java.util.Locale

class VideoPlayerView(context: Context) : FrameLayout(context) {

    companion object {
        const val DEFAULT_STATE = 0

    }
    val videoView: VideoView = VideoView(context)
    val controls: PlayerControls = PlayerControls()
    var videoUri: Uri? = null
        set(value) {
            // Values are compared by their string form, so a new Uri object for the same address
            // does not reload the video.
            val current = field?.toString()
            field = value
            if(current != value?.toString()) { //different video
                if (videoView.isPlaying) {
                    videoView.stopPlayback()
                    controls.setUpdating(false)
                }
                // The field was already assigned, so this reads the new value; null stops playback
                // but loads nothing.
                if (videoUri != null) {
                    videoView.setOnPreparedListener(PreparedListener(1, this))
                    videoView.setOnErrorListener(ErrorListener(this, 1))
                    videoView.setVideoURI(videoUri)
                }
            }
        }




    /**
     * Position and duration restored on resume; written on pause, by the seek bar and by
     * updateProgress.
     */
    var seekPosition: Int? = null
    var lastDuration: Int? = null
    /**
     * prepared decides whether play() starts playback now or only sets playWhenReady.
     */
    var prepared: Boolean = false
    var playWhenReady: Boolean = false

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        val parent = context

        // The lifecycle hook is registered only when the context passed in is itself an
        // AppCompatActivity; any other context gets no pause or resume handling.
        if (parent is AppCompatActivity) {
            parent.lifecycle.addObserver(object : LifecycleObserver {

                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPauseState() {
                    //If playing  then save state & pause video
                    if (videoView.isPlaying) {
                        seekPosition = videoView.currentPosition
                        lastDuration = videoView.duration
                        if (videoView.isPlaying) {
                            videoView.pause()
                            controls.updatePlayButton(false)
                            controls.setUpdating(false)
                        }
                    }
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResumeState() {
                    //If saved state isn't null then update video progress
                    val position = seekPosition
                    val duration = lastDuration
                    // Runs on every resume once a position is known, not only after a pause, since
                    // seeking and updateProgress also set seekPosition.
                    if (position != null) {
                        videoView.seekTo(position)
                        // A null duration makes updateProgress read videoView.duration instead.
                        controls.updateProgress(position, duration)
                        controls.showControls(false)
                    }
                }

            })
        }

        // The lateinit views of PlayerControls must be assigned before any listener or
        // setControlsEnabled touches them; the setup below relies on this order.
        controls.playerView = this
        controls.videoView = videoView
        // Inflated without a parent; it is added after the VideoView with bottom gravity, so it
        // overlays the video.
        controls.rootView = View.inflate(getContext(), R.layout.media_controls_view, null)

        controls.playButton = controls.rootView.findViewById(R.id.play_button)
        controls.replayButton = controls.rootView.findViewById(R.id.reply_button)
        controls.forwardButton = controls.rootView.findViewById(R.id.forward_button)
        controls.seekBar = controls.rootView.findViewById(R.id.seek_bar)

        controls.positionTextView = controls.rootView.findViewById(R.id.position_text_view)
        controls.durationTextView = controls.rootView.findViewById(R.id.duration_text_view)

        addView(controls.rootView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))

        videoView.setOnCompletionListener(MediaCompletionListener( controls, this))
        videoView.setOnTouchListener(VideoTouchListener(controls))
        controls.replayButton.setOnClickListener(ClickHandler(controls, 13))
        controls.playButton.setOnClickListener(ActionClickListener(9, this, controls))
        controls.forwardButton.setOnClickListener(ViewClickListener(controls, 15))
        // The seek bar works in thousandths of the duration; SeekBarChangeListener and
        // updateProgress both scale by 1000.
        controls.seekBar.max = 1000
        controls.seekBar.setOnSeekBarChangeListener(SeekBarChangeListener( controls, this))
        // The controls stay disabled until setMediaPlayer receives a non-null player.
        controls.setControlsEnabled(false)
    }

    fun play() {
        if (videoUri == null) {
            throw IllegalStateException("No Video Uri set")
        }
        if (prepared) {
            videoView.start()
            with(controls) {
                // Passing false lets the icon follow videoView.isPlaying alone.
                updatePlayButton(false)
                setUpdating(true)
            }
        } else {
            playWhenReady = true
        }
    }

    /**
     * Holder shared by the listeners. All of its lateinit views are filled in VideoPlayerView's
     * init, and any access before that throws.
     */
    class PlayerControls {
        lateinit var playButton: ImageView
        lateinit var replayButton: ImageView
        lateinit var forwardButton: ImageView
        lateinit var seekBar: SeekBar
        lateinit var rootView: View
        lateinit var videoView: VideoView
        lateinit var playerView: VideoPlayerView
        lateinit var positionTextView: TextView
        lateinit var durationTextView: TextView

        /**
         * formatTime clears this builder on each call and returns a new String, so results from
         * earlier calls are unaffected.
         */
        val formatBuilder: StringBuilder = StringBuilder()
        val formatter: Formatter = Formatter(formatBuilder, Locale.getDefault())

        @JvmField
        var mediaPlayer: MediaPlayer? = null
        var seeking: Boolean = false
        /**
         * Posted by scheduleUpdate; removed by setUpdating(false) and when a seek drag starts.
         */
        val updateProgressTask: CallbackRunnable = CallbackRunnable(this, 1)
        val hideControlsTask: ViewTaskRunnable = ViewTaskRunnable(this, 2)

        fun setMediaPlayer(player: MediaPlayer?) {
            this.mediaPlayer = player
            // All four controls follow the player first; a duration of -1, which MediaPlayer
            // reports when no duration is known, then turns only the seek bar back off.
            setControlsEnabled(mediaPlayer != null)
            player?.let {
                if(it.duration == -1){
                    seekBar.isEnabled = false
                }
            }
            // A null player stops the refresh; otherwise there is one immediate update, and
            // updateProgress does not schedule the next one.
            if (mediaPlayer == null) {
                setUpdating(false)
            } else {
                updateProgress(null, null)
            }
        }

        fun setUpdating(updating: Boolean) {
            if (updating) {
                scheduleUpdate()
            } else {
                playerView.removeCallbacks(updateProgressTask)
            }
        }

        /**
         * Shows pause if either the argument or the VideoView says it is playing; every call in
         * this file passes false, so the icon follows videoView.isPlaying.
         */
        fun updatePlayButton(isPlaying: Boolean) {
            playButton.setImageResource(
                    if (videoView.isPlaying || isPlaying
                    ) R.drawable.ic_pause_white_48dp
                    else R.drawable.ic_play_arrow_white_48dp
            )
        }

        fun updateProgress(position: Int? = null, duration: Int? = null) {
            // Zeroes the bar and both labels when there is no player, during a drag, or while this
            // view is not VISIBLE.
            if (mediaPlayer == null || seeking || playerView.visibility != View.VISIBLE) {
                seekBar.progress = 0
                durationTextView.text = formatTime(0)
                positionTextView.text = formatTime(0)
                return
            }

            val videoPosition = position ?: videoView.currentPosition
            val videoDuration = duration ?: videoView.duration
            playerView.seekPosition = videoPosition
            // Takes the argument as given, so lastDuration becomes null when the duration was read
            // from videoView.
            playerView.lastDuration = duration
            durationTextView.text = formatTime(videoDuration)
            positionTextView.text = formatTime(videoPosition)
            // For example, position 45000 of 180000 ms gives 250; a zero or negative duration
            // fills the bar.
            if (videoDuration > 0) {
                val pos = 1000L * videoPosition / videoDuration
                seekBar.progress = pos.toInt()
            } else {
                seekBar.progress = 1000
            }

            val percent = videoView.bufferPercentage
            // bufferPercentage runs 0..100 and is scaled by 10 to the bar's 0..1000 range.
            seekBar.secondaryProgress = percent * 10
            updatePlayButton(false)
        }

        fun setControlsEnabled(enabled: Boolean) {
            playButton.isEnabled = enabled
            replayButton.isEnabled = enabled
            forwardButton.isEnabled = enabled
            seekBar.isEnabled = enabled
        }

        /**
         * Integer division drops the milliseconds; for example, 3725000 ms gives 1:02:05 and 65000
         * ms gives 01:05, with no hour field below one hour.
         */
        fun formatTime(timeMs: Int): String {
            val totalSeconds = timeMs / 1000
            val seconds: Int = totalSeconds % 60
            val minutes: Int = totalSeconds / 60 % 60
            val hours: Int = totalSeconds / 3600
            formatBuilder.setLength(0)
            return (if (hours > 0) formatter.format(
                    "%d:%02d:%02d",
                    hours,
                    minutes,
                    seconds
            ) else formatter.format("%02d:%02d", minutes, seconds)).toString()
        }


        /**
         * Posts a single delayed refresh and does not call updateProgress itself.
         */
        fun scheduleUpdate() {
            if (mediaPlayer == null || seeking) {
                return
            }

            val videoDuration = videoView.duration
            val videoPosition = videoView.currentPosition

            val remainingTime: Long = (videoDuration - videoPosition).toLong()
            // Ticks every second, or every 100 ms once less than a second remains; for example,
            // 60000 - 59500 leaves 500, so the delay is 100 ms. A duration of -1 also makes the
            // remainder negative and selects 100 ms.
            val millisToNextUpdate = if (remainingTime < 1000) 100L else 1000L
            playerView.postDelayed(updateProgressTask, millisToNextUpdate)
        }


        fun showControls(untilNextEvent: Boolean) {
            // Cancels any pending hide first. With false, hideControlsTask is posted after 6000
            // ms; with true nothing is posted, so the bar stays visible until a later call.
            rootView.removeCallbacks(hideControlsTask)
            rootView.visibility = View.VISIBLE
            if (!untilNextEvent) {
                rootView.postDelayed(hideControlsTask, 6000)
            }
        }
    }

}
