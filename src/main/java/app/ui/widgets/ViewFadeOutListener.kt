/*
 * After the banner's fade-in ends, starts a fade to transparent that lasts the platform's long
 * animation time; when it finishes, ViewRemoveOnAnimationEnd removes the banner. Variant 1 waits
 * 3500 ms before fading, and any other value waits 1750 ms.
 */
package app.ui.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ViewFadeOutListener(private val view: ClipboardCopiedSnackbarView, private val variant: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.run {
            animate().alpha(0f)
                .setDuration(resources.getInteger(android.R.integer.config_longAnimTime).toLong())
                .setListener(ViewRemoveOnAnimationEnd(this))
                .setStartDelay(if (variant == 1)
                    3500
                else
                    1750)
        }
    }
}
