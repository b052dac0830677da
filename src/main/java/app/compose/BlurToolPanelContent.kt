/*
 * Turns tool-panel content into a plain composable by wrapping the given column content in
 * ToolSection, passing onBack as its close handler and onApply unchanged; it holds no state.
 */
package app.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class BlurToolPanelContent(
    private val modifier: Modifier,
    private val onBack: () -> Unit,
    private val onApply: () -> Unit,
    private val content: @Composable ColumnScope.() -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ToolSection(
            modifier = modifier,
            onClose = onBack,
            onApply = onApply,
            content = content,
        )
    }
}
