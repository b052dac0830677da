/*
 * Holds a title and a click callback and renders them through TopBar when invoked as composable
 * content.
 */
package app.circle.ui

import androidx.compose.runtime.Composer

class AccessButtonContent(
    private val text: String,
    private val onClick: () -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        TopBar(text = text, onClick = onClick)
    }
}
