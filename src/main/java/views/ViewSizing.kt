package views

import android.view.View
import android.view.ViewGroup

/**
 * Sizes a view that a fragment builds in code (a ComposeView) before it is attached.
 */
object ViewSizing {
    /** width and height are layout sizes, e.g. ViewGroup.LayoutParams.MATCH_PARENT (-1). */
    fun setLayoutSize(width: Int, height: Int, view: View) {
        view.layoutParams = ViewGroup.LayoutParams(width, height)
    }
}
