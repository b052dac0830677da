/*
 * A paint action that leaves the TextPaint unchanged.
 */
package app.chat.text

import android.text.TextPaint

object NoOpPaintAction : (TextPaint) -> Unit {
    override fun invoke(paint: TextPaint) {
    }
}
