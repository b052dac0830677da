/*
 * On the first attach, removes itself and asks for insets, so it fires only once per registration.
 */
package app.chat.text

import android.view.View

class InsetsOnAttachListener : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        view.removeOnAttachStateChangeListener(this)
        view.requestApplyInsets()
    }

    override fun onViewDetachedFromWindow(view: View) {
    }
}
