package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.toolbar.AppBarActionButton

/**
 * Action shown inside a BackButtonAppBar.
 */
class BackButtonAppBarContent(
    private val onClick: () -> Unit
) {
    @Composable
    fun RowScope.Content() {
        // The action icon is always tinted white, whatever the theme.
        AppBarActionButton(tint = Color.White, onClick = onClick)
    }
}
