/*
 * Once the fade-out ends, looks up the banner's tag in its current parent and removes the view it
 * finds; if the banner is already detached, nothing happens.
 */
package app.ui.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup

class ViewRemoveOnAnimationEnd(private val view: ClipboardCopiedSnackbarView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val parent = view.parent as? ViewGroup ?: return
        parent.findViewWithTag<ClipboardCopiedSnackbarView>(view.tag)?.also {
            parent.removeView(it)
        }
    }
}
