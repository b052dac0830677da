/*
 * Shows PreviewHostComposables.previewContent inside the SystemBarsContent wrapper.
 */
package app.solrerel

import androidx.compose.runtime.Composable
import app.ui.theme.SystemBarsContent

object PreviewHost {
@Composable
fun preview() {
    SystemBarsContent(content = PreviewHostComposables.previewContent)
}
}
