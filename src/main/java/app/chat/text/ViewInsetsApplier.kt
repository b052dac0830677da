package app.chat.text

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class ViewInsetsApplier(val view: View) {

    var paddingSpec: InsetsHolder? = null

    var marginSpec: InsetsHolder? = null

    /**
     * Builds a fresh holder on each call and stores it only after the lambda returns, replacing
     * any earlier spec.
     */
    fun configurePadding(lambda: (InsetsHolder) -> Unit) {
        val holder = InsetsHolder()
        lambda(holder)
        paddingSpec = holder
    }

    fun configureMargin(lambda: (InsetsHolder) -> Unit) {
        val holder = InsetsHolder()
        lambda(holder)
        marginSpec = holder
    }

    // The padding spec serves landscape (navigation bar at the side), the margin spec portrait.
    fun landscape(lambda: InsetsHolder.() -> Unit) = configurePadding(lambda)

    fun portrait(lambda: InsetsHolder.() -> Unit) = configureMargin(lambda)

    companion object {
        /**
         * Shared by both listeners. A null spec changes nothing. topPadding true replaces only the
         * top padding; false sets the top margin and requires MarginLayoutParams.
         */
        fun applyTopInset(view: View, windowInsets: WindowInsetsCompat, spec: ToggleSettings?) {
            if (spec != null) {
                val systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
                var totalInset = systemInsets.top
                val baseExtra = 0
                totalInset = totalInset + baseExtra
                if (spec.topPadding) {
                    val left = view.paddingLeft
                    val top = totalInset
                    val right = view.paddingRight
                    val bottom = view.paddingBottom
                    view.setPadding(left, top, right, bottom)
                } else {
                    val params = view.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = totalInset
                    view.layoutParams = params
                }
            }
        }
    }
}

/**
 * Applies the window insets the block asks for: in landscape the navigation bar's side inset, in
 * portrait its bottom inset, each with the status bar's top inset. Applied again on each insets
 * pass, and requested once the view is attached.
 */
fun View.updateViewInsets(block: ViewInsetsApplier.() -> Unit) {
    val applier = ViewInsetsApplier(this)
    applier.block()
    val listener = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        SideInsetsListener(applier, applier.paddingSpec?.navBarInsets, applier.paddingSpec?.statusBarInsets)
    } else {
        BottomInsetsListener(applier, applier.marginSpec?.navBarInsets, applier.marginSpec?.statusBarInsets)
    }
    ViewCompat.setOnApplyWindowInsetsListener(this, listener)
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(InsetsOnAttachListener())
    }
}
