/*
 * A clickable span that hands clicks and text drawing to the two lambdas it is given; the base
 * class's draw-state styling is replaced by paintAction.
 */
package app.chat.text

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableTextSpan(
    private val clickAction: () -> Unit,
    private val paintAction: (TextPaint) -> Unit
) : ClickableSpan() {

    override fun onClick(widget: View) {
        clickAction.invoke()
    }

    override fun updateDrawState(paint: TextPaint) {
        paintAction.invoke(paint)
    }
}
