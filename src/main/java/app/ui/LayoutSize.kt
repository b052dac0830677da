package app.ui

import android.view.View
import android.view.ViewGroup

/** Gives the view layout params of the given width and height (MATCH_PARENT, WRAP_CONTENT or pixels). */
fun View.setLayoutSize(width: Int, height: Int) {
    layoutParams = ViewGroup.LayoutParams(width, height)
}
