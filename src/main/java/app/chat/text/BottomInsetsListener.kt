/*
 * Applies the navigation bar's bottom inset to a view as bottom padding or bottom margin, then
 * hands the status bar inset to the shared top-inset helper. A null navigation bar spec skips the
 * bottom step but still lets the top step run.
 */
package app.chat.text

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class BottomInsetsListener(
    private val owner: ViewInsetsApplier,
    private val navBarSpec: ToggleSettings?,
    private val statusBarSpec: ToggleSettings?
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        if (navBarSpec != null) {
            val systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            var totalInset = systemInsets.bottom
            val baseExtra = 0
            totalInset = totalInset + baseExtra
            // bottomPadding true replaces only the bottom padding and keeps the other three sides;
            // false writes the margin instead.
            if (navBarSpec.bottomPadding) {
                val left = view.paddingLeft
                val top = view.paddingTop
                val right = view.paddingRight
                view.setPadding(left, top, right, totalInset)
            } else {
                // The cast needs the view's parent to give MarginLayoutParams; otherwise this
                // throws ClassCastException.
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = totalInset
                view.layoutParams = params
            }
        }
        ViewInsetsApplier.Companion.applyTopInset(view, windowInsets, statusBarSpec)
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }
}
