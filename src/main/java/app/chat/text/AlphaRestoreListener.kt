/*
 * Forwards every animator callback to an optional delegate, and on cancel first sets the view's
 * alpha back to 1 so an interrupted fade does not leave it partly transparent.
 */
package app.chat.text

import android.animation.Animator
import android.view.View

class AlphaRestoreListener(
    private val delegate: Animator.AnimatorListener?,
    private val view: View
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
        if (delegate != null) {
            delegate.onAnimationEnd(animation)
        }
    }

    /**
     * Only cancel restores alpha; a normal end leaves alpha at whatever the animation reached,
     * which for a fade-in is already 1.
     */
    override fun onAnimationCancel(animation: Animator) {
        view.setAlpha(1.0f)
        if (delegate != null) {
            delegate.onAnimationCancel(animation)
        }
    }
}
