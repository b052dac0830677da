/*
 * Every field defaults to null or false, so callers set only the styling they need.
 */
package style

import android.graphics.drawable.Drawable

/**
 * Data-class equality compares all ten fields, including the Drawable through its own equals.
 */
data class StyleData(
    val backgroundColor: Int? = null,
    val backgroundRes: Int? = null,
    val background: Drawable? = null,
    val textColorRes: Int? = null,
    val textColor: Int? = null,
    val textSizeRes: Int? = null,
    val textSize: Float? = null,
    val showTopBoarder: Boolean = false,
    var showBottomBoarder: Boolean = false,
    val showBoarders: Boolean = false,
)
