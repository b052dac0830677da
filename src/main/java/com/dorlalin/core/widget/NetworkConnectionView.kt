/*
 * Shows a text banner for connectivity changes. Setting connectivityStatus fades the view out,
 * swaps its text and background for the new state, then fades it back in. hideRunnable is a
 * separate, slower fade to full transparency. Each state change cancels any running animation and
 * removes a pending hideRunnable, so an older hide cannot hide a newer message.
 */
package com.dorlalin.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import app.chat.text.fadeOutThen
import com.dorlalin.R
import app.connectivity.ConnectionState
import app.ui.network.ConnectionAnimatorListener

class NetworkConnectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = DEFAULT_STYLE
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * Fades the view fully transparent over 4 seconds, four times as long as the 1-second fade-in.
     */
    val hideRunnable = Runnable {
        animate()
            .alpha(0f)
            .setDuration(4_000)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(ConnectionAnimatorListener(this))
            .start()
    }

    var connectivityStatus = ConnectionState.CONNECTED
        set(value) {
            // Setting the current state again does nothing; the initial value is CONNECTED, so the
            // first CONNECTED assignment starts no transition.
            if (field == value) return
            field = value
            // Stopping the animation and removing hideRunnable first keeps a queued 4-second
            // fade-out from running over the new message.
            animate().cancel()
            removeCallbacks(hideRunnable)
            fadeOutThen {
                // Any state other than these two keeps the previous text and background but still
                // fades back in below.
                when (value) {
                    ConnectionState.CONNECTED -> {
                        text = context.getString(R.string.snackbar_connectivity_connected_text)
                        setBackgroundResource(R.color.blue_medium)
                    }
                    ConnectionState.NOT_CONNECTED -> {
                        text = context.getString(R.string.snackbar_connectivity_connection_lost_text)
                        setBackgroundResource(R.color.snackbar_resolve_error_color)
                    }
                    else -> {}
                }
                animate()
                    .alpha(1f)
                    .setDuration(1_000)
                    .setInterpolator(AccelerateInterpolator())
                    .setListener(ConnectionAnimatorListener(this))
                    .start()
            }
        }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
