/*
 * Applies the navigation bar's side inset in landscape, where the bar sits on the left or right.
 * The wider of the two insets picks the side, and the spec chooses padding or margin for it;
 * afterwards the status bar inset goes to the shared top-inset helper. A null side spec skips only
 * the side step.
 */
package app.chat.text

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class SideInsetsListener(
    private val owner: ViewInsetsApplier,
    private val sideSpec: ToggleSettings?,
    private val statusBarSpec: ToggleSettings?
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        if (sideSpec != null) {
            val systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val leftInset = systemInsets.left
            val rightInset = systemInsets.right
            val baseExtra = 0
            val sidePadding: Int
            // Ties go to the left branch, e.g. left 0 and right 0 write a left inset of 0 and
            // leave the right side as it is.
            if (rightInset > leftInset) {
                sidePadding = rightInset + baseExtra
                // rightPadding true replaces only the right padding; false sets rightMargin, which
                // needs MarginLayoutParams from the parent or the cast throws.
                if (sideSpec.rightPadding) {
                    val left = view.paddingLeft
                    val top = view.paddingTop
                    val bottom = view.paddingBottom
                    view.setPadding(left, top, sidePadding, bottom)
                } else {
                    val params = view.layoutParams as ViewGroup.MarginLayoutParams
                    params.rightMargin = sidePadding
                    view.layoutParams = params
                }
            } else {
                sidePadding = leftInset + baseExtra
                // leftPadding plays the same role for the left side as rightPadding does for the
                // right.
                if (sideSpec.leftPadding) {
                    val top = view.paddingTop
                    val right = view.paddingRight
                    val bottom = view.paddingBottom
                    view.setPadding(sidePadding, top, right, bottom)
                } else {
                    val params = view.layoutParams as ViewGroup.MarginLayoutParams
                    params.leftMargin = sidePadding
                    view.layoutParams = params
                }
            }
        }
        // Runs after the side step, so one insets pass updates both the side and the top.
        ViewInsetsApplier.Companion.applyTopInset(view, windowInsets, statusBarSpec)
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }
}
