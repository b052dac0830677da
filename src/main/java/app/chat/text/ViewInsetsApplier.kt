package app.chat.text

import android.view.View
import android.view.ViewGroup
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
