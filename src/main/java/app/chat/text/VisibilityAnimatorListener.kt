/*
 * Forwards animator callbacks to an optional delegate, and on end or cancel hides the view and
 * sets alpha back to 1 before the delegate runs. The invisible flag picks the hidden state.
 */
package app.chat.text

import android.animation.Animator
import android.view.View

class VisibilityAnimatorListener(
    private val delegate: Animator.AnimatorListener?,
    private val view: View,
    private val invisible: Boolean
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        if (delegate != null) {
            delegate.onAnimationStart(animation)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        if (delegate != null) {
            delegate.onAnimationRepeat(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        // INVISIBLE keeps the view's layout space, while GONE removes it.
        view.setVisibility(if (invisible) View.INVISIBLE else View.GONE)
        // Alpha goes back to 1 so the view is opaque the next time visibility is set to VISIBLE.
        view.setAlpha(1.0f)
        if (delegate != null) {
            delegate.onAnimationEnd(animation)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        view.setAlpha(1.0f)
        view.setVisibility(if (invisible) View.INVISIBLE else View.GONE)
        if (delegate != null) {
            delegate.onAnimationCancel(animation)
        }
    }
}
