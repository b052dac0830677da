/*
 * Animator listener that, when an animation ends, makes a NetworkConnectionView visible and, only
 * if its status is CONNECTED, posts its hideRunnable to run 3000 milliseconds later.
 */
package app.ui.network

import android.animation.Animator
import app.chat.text.BaseAnimatorListener
import app.connectivity.ConnectionState
import com.dorlalin.core.widget.NetworkConnectionView

class ConnectionAnimatorListener(private val view: NetworkConnectionView) :
    BaseAnimatorListener() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = android.view.View.VISIBLE

        if (view.connectivityStatus == ConnectionState.CONNECTED) {
            view.postDelayed(
                view.hideRunnable,
                3000L
            )
        }
    }
}
