/*
 * Listens for Animator events on behalf of a RiskFactorDelegate owner, though every callback,
 * including the end callback, has an empty body.
 */
package app.cards3

import android.animation.Animator

class AnimationEndListener(private val owner: RiskFactorDelegate) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }
