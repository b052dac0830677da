/*
 * At the end of the animation, hides the view with GONE and then runs the optional action; alpha
 * is left untouched.
 */
package app.chat.text

import android.animation.Animator
import android.view.View

class EndActionListener(
    private val view: View,
    private val endAction: (() -> Unit)?
) : BaseAnimatorListener() {

    override fun onAnimationEnd(animation: Animator) {
        view.setVisibility(View.GONE)
        endAction?.invoke()
    }
}
