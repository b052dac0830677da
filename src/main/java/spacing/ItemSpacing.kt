package spacing

/**
 * Spacing around a list's title row: text scale, horizontal and vertical padding, and the margins
 * above and below it, in pixels.
 */
data class ItemSpacing(
    val textScale: Float,
    val horizontalSpacing: Int,
    val verticalSpacing: Int,
    val topMargin: Int,
    val bottomMargin: Int,
)
