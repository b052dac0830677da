/*
 * Forwards an animation's end to a callback, then detaches; cancel, repeat and start events are
 * ignored.
 */
package app.onboarding5

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

class AnimationEndListener(
    private val onAnimationCompleted: () -> Unit,
    private val animationView: LottieAnimationView
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        onAnimationCompleted()
        // Clears every listener on the given view, not only this one, so later ends there no
        // longer reach the callback.
        animationView.removeAllAnimatorListeners()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
