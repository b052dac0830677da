package layoututils

import android.view.View
import android.view.ViewGroup

/**
 * Gives a view built in code (not inflated, so without layout params) the given width and height,
 * e.g. MATCH_PARENT on both axes for a fragment's ComposeView.
 */
fun setLayoutSize(width: Int, height: Int, view: View) {
    view.layoutParams = ViewGroup.LayoutParams(width, height)
}
