/*
 * Runnable that picks its action by kind: 0 fades out a NetworkConnectionView, and any other value
 * refreshes the progress of VideoPlayerView.PlayerControls and reschedules the update.
 */
package app.ui.network

import app.chat.text.fadeOutThen
import com.dorlalin.core.widget.NetworkConnectionView
import com.dorlalin.ui.widget.VideoPlayerView

class CallbackRunnable(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        // The target must be of the class its kind expects, because these casts are unchecked and
        // throw ClassCastException otherwise.
        when (kind) {
            0 -> {
                (target as NetworkConnectionView).fadeOutThen(null)
            }
            else -> {
                (target as VideoPlayerView.PlayerControls).run {
                    updateProgress(null, null)
                    scheduleUpdate()
                }
            }
        }
    }
}
