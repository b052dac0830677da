/*
 * Implements the four Animator.AnimatorListener callbacks with empty bodies, so subclasses
 * override only the callbacks they need.
 */
package app.chat.text

import android.animation.Animator

open class BaseAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
