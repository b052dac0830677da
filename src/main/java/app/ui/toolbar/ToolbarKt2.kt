/*
 * Builds a top app bar whose whole content is a centered, clickable title. The caller's color is
 * applied both as the Material bar background and as a background on the inner row. The row adds
 * status bar padding only when the app draws edge to edge. Clicking the title invokes onClick, and
 * a null title shows as empty text.
 */
package app.ui.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar as MaterialTopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.ui.theme.ToolbarElevation
import app.ui.util.isEdgeToEdge

internal object ToolbarKt2 {
    /**
     * Elevation and color fall back to theme values when the caller does not pass them.
     */
    @Composable
    fun TopAppBar(
        modifier: Modifier = Modifier,
        elevation: Dp = ToolbarElevation,
        color: Color = MaterialTheme.colors.primary,
        title: String?,
        onClick: () -> Unit,
    ) {
        MaterialTopAppBar(
            modifier = modifier,
            backgroundColor = color,
            elevation = elevation,
        ) {
            // The background comes before any status bar padding in the chain, so the padded area
            // is painted in the bar color as well.
            val rowModifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(color)
            Row(
                // Keeps the title clear of the status bar when drawing edge to edge.
                modifier = if (isEdgeToEdge()) rowModifier.statusBarsPadding() else rowModifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TextButton(onClick = onClick) {
                    TitleTextButtonContent(title)
                }
            }
        }
    }
}
