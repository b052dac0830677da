/*
 * A row with an icon, a title and a connection indicator, inflated from a layout. The indicator is
 * one TransitionDrawable loaded once: its first layer means disconnected and its second means
 * connected. setIsConnected jumps straight to the right layer on the first call and cross-fades
 * over 250 ms on later changes, keeping the last state in connected.
 */
package app.ui.widgets

import android.content.Context
import android.graphics.drawable.TransitionDrawable
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dorlalin.R

class ServiceMonitoringView(context: Context, defStyleAttr: Int) : ConstraintLayout(context, null, 0) {

    constructor(context: Context) : this(context, 0)

    /**
     * Stays null until the first setIsConnected call; it decides whether the indicator jumps or
     * animates.
     */
    private var connected: Boolean? = null
    val iconImageView: ImageView
    val titleTextView: TextView
    private val connectedStateImageView: ImageView
    private val connectedStateTransition: TransitionDrawable

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_service_monitoring, this)
        iconImageView = view.findViewById(R.id.icon_image_view)
        titleTextView = view.findViewById(R.id.title_text_view)
        connectedStateImageView = view.findViewById(R.id.connected_state_image_view)
        // The cast throws a ClassCastException if the resource does not inflate to a
        // TransitionDrawable.
        connectedStateTransition = ContextCompat.getDrawable(
            view.context,
            R.drawable.app_bubble_connected_transition_drawable
        ) as TransitionDrawable
    }

    fun setIsConnected(isConnected: Boolean) {
        when {
            // First call while disconnected: the drawable starts on its first layer, so setting it
            // is enough.
            connected == null && !isConnected -> {
                connectedStateImageView.setImageDrawable(connectedStateTransition)
            }

            // First call while connected: startTransition(0) jumps straight to the second layer
            // with no animation.
            connected == null && isConnected -> {
                connectedStateImageView.setImageDrawable(connectedStateTransition)
                connectedStateTransition.startTransition(0)
            }

            // Later changes animate in either direction over 250 ms; a repeat of the same state
            // matches no branch and leaves the drawable alone.
            connected == true && !isConnected -> connectedStateTransition.reverseTransition(250)
            connected == false && isConnected -> connectedStateTransition.startTransition(250)
        }
        // Stored after every call, even when nothing changed, so the next call compares against
        // it.
        connected = isConnected
    }
}
