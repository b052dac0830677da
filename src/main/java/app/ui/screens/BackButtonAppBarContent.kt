/*
 * Wraps a click callback as a white close-icon toolbar button drawn inside a row, passing the
 * callback through unchanged.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.toolbar.ToolbarIconButton
import com.dorlalin.R

/**
 * Action shown inside a BackButtonAppBar.
 */
class BackButtonAppBarContent(
    private val onClick: () -> Unit
) {
    @Composable
    fun RowScope.Content() {
        ToolbarIconButton(contentDescription = null, tint = Color.White, iconRes = R.drawable.ic_close_24dp, onClick = onClick)
    }
}
